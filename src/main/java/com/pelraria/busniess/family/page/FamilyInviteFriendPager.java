package com.pelraria.busniess.family.page;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.friends.listener.FriendsListListener;

/**
 * Invite tab of the user's friends (the list the friends screen shows under that tab).
 */
public class FamilyInviteFriendPager extends FamilyInviteBasePager {

    public FamilyInviteFriendPager(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadPage(int page, int pageSize, FriendsListListener listener) {
        FriendsApi.fetchHotFriendsPage(page, pageSize, listener);
    }
}
