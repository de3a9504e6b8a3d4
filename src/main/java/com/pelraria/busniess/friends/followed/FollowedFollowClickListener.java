/*
 * Handles the follow button on a followed-list row: data that is not a FriendsBean is ignored, and
 * otherwise the pager's inherited follow is called with true whatever the row's current status.
 */
package com.pelraria.busniess.friends.followed;

import android.view.View;

import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.callback2.ItemActionCallback;

class FollowedFollowClickListener implements ItemActionCallback {
    final FriendsFollowPager pager;

    FollowedFollowClickListener(FriendsFollowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemAction(View view, Object data) {
        if (data == null || !(data instanceof FriendsBean)) {
            return;
        }

        FriendsBean friendsBean = (FriendsBean) data;
        pager.follow(true, friendsBean);
    }
}
