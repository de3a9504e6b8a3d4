/*
 * Routes the list's pull-to-refresh and load-more gestures to CloseFriendsPager.loadData: a
 * refresh restarts from page 1, and load-more continues at the current page.
 */
package com.pelraria.busniess.friends.closefriends;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class CloseFriendsRefreshListener implements XRecyclerView.LoadingListener {
    final CloseFriendsPager pager;

    CloseFriendsRefreshListener(CloseFriendsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.loadData(true);
    }

    @Override
    public void onLoadMore() {
        pager.loadData(false);
    }
}
