package com.pelraria.busniess.family.page;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.friends.listener.FriendsListListener;

/**
 * Invite tab of the user's fans (the list the friends screen shows under that tab).
 */
public class FamilyInviteFansPager extends FamilyInviteBasePager {

    public FamilyInviteFansPager(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadPage(int page, int pageSize, FriendsListListener listener) {
        FriendsApi.fetchFriendPage(page, pageSize, listener);
    }
}
