/*
 * Handles a tap on a followed-list row. The row's live invite data goes first to
 * LiveStatusManager, and the user's detail page opens only when that call returns false.
 */
package com.pelraria.busniess.friends.followed;

import android.view.View;

import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.callback2.ItemActionCallback;

class FollowedUnfollowClickListener implements ItemActionCallback {
    final FriendsFollowPager pager;

    FollowedUnfollowClickListener(FriendsFollowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemAction(View view, Object data) {
        if (data == null) {
            return;
        }

        FriendsBean friendsBean = (FriendsBean) data;
        // A true result means the live invite took the tap, so the detail page is skipped. This
        // list passes "3" as the last argument and the friends list passes "4".
        if (LiveStatusManager.getInstance().joinLiveInvite(pager.activity, friendsBean.getUstatus(), 
                friendsBean.getInviteCode(), friendsBean.getLiveType(), 
                friendsBean.getLiveId(), friendsBean.getAccid(), "3")) {
            return;
        }
        pager.jumpToUserDetail(friendsBean.getAccid());
    }
}
