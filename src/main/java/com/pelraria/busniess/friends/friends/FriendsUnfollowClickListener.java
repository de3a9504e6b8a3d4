/*
 * Handles a tap on a friends-list row. The row's live invite data goes first to LiveStatusManager,
 * and the user's detail page opens only when that call returns false; null data is ignored.
 */
package com.pelraria.busniess.friends.friends;

import android.view.View;

import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.callback2.ItemActionCallback;

class FriendsUnfollowClickListener implements ItemActionCallback {
    final FriendsPager pager;

    FriendsUnfollowClickListener(FriendsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemAction(View view, Object data) {
        if (data == null) {
            return;
        }

        FriendsBean friendsBean = (FriendsBean) data;
        // A true result means the live invite took the tap and the method stops. This list passes
        // "4" as the last argument, where the followed list passes "3".
        if (LiveStatusManager.getInstance().joinLiveInvite(pager.activity, friendsBean.getUstatus(), 
                friendsBean.getInviteCode(), friendsBean.getLiveType(), 
                friendsBean.getLiveId(), friendsBean.getAccid(), "4")) {
            return;
        }
        pager.jumpToUserDetail(friendsBean.getAccid());
    }
}
