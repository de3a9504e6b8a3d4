package com.pelraria.busniess.family.page;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.friends.listener.FriendsListListener;

/**
 * Invite tab of the user's follows (the list the friends screen shows under that tab).
 */
public class FamilyInviteFollowPager extends FamilyInviteBasePager {

    public FamilyInviteFollowPager(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void loadPage(int page, int pageSize, FriendsListListener listener) {
        FriendsApi.fetchFansPage(page, pageSize, listener);
    }
}
