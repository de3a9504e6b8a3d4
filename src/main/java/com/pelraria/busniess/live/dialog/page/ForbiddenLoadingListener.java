/*
 * Connects XRecyclerView's scroll-to-bottom to LiveTabForbiddenListPager.initPageId, which fetches
 * the next page with the stored pageStr. Refresh does nothing, and the pager disables
 * pull-to-refresh.
 */
package com.pelraria.busniess.live.dialog.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ForbiddenLoadingListener implements XRecyclerView.LoadingListener {
    final LiveTabForbiddenListPager pager;

    ForbiddenLoadingListener(LiveTabForbiddenListPager liveTabForbiddenListPager) {
        this.pager = liveTabForbiddenListPager;
    }

    @Override
    public void onLoadMore() {
        this.pager.initPageId();
    }

    @Override
    public void onRefresh() {
    }
}
