/*
 * Maps the follow list's XRecyclerView gestures onto the follow pager: pull-to-refresh calls
 * refreshData and load-more calls loadFollowData.
 */
package com.pelraria.busniess.live.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FollowRefreshListener implements XRecyclerView.LoadingListener {
    private final LiveTabFollowPager followPager;

    FollowRefreshListener(LiveTabFollowPager pager) {
        followPager = pager;
    }

    @Override
    public void onRefresh() {
        followPager.refreshData();
    }

    @Override
    public void onLoadMore() {
        followPager.loadFollowData();
    }
}
