/*
 * Handles the follow button on a fans row. It ignores anything that is not a FriendsBean and asks
 * the pager to follow, passing a flag taken from the row's follow status.
 */
package com.pelraria.busniess.friends.fans;

import android.view.View;

import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.callback2.ItemActionCallback;

class FansFollowClickListener implements ItemActionCallback {
    final FriendsFansPager pager;

    FansFollowClickListener(FriendsFansPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemAction(View view, Object data) {
        if (data == null || !(data instanceof FriendsBean)) {
            return;
        }

        FriendsBean friendsBean = (FriendsBean) data;
        // A status of 1 gives true and any other value gives false; what the flag does is up to
        // the inherited follow method.
        pager.follow(friendsBean.getFollowStatus() == 1,
                friendsBean);
    }
}
