/*
 * Handles a tap on a fans row by asking the pager to open that user's detail, keyed by the row's
 * accid; null data is ignored.
 */
package com.pelraria.busniess.friends.fans;

import android.view.View;

import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.callback2.ItemActionCallback;

class FansUnfollowClickListener implements ItemActionCallback {
    final FriendsFansPager pager;

    FansUnfollowClickListener(FriendsFansPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemAction(View view, Object data) {
        if (data == null) {
            return;
        }

        FriendsBean friendsBean = (FriendsBean) data;
        pager.jumpToUserDetail(friendsBean.getAccid());
    }
}
