/*
 * Bridges the recycler's pull gestures to the pager. Load-more requests pageIndex with the stored
 * cursor; refresh restarts from page one, then notifies the optional refresh and load-state
 * listeners.
 */
package com.pelraria.busniess.maintab.recommoned;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.b.r.request.UserListApi;

class RecommendLoadingListener implements XRecyclerView.LoadingListener {
    final MainTabRecommendPager pager;

    RecommendLoadingListener(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }

    @Override
    public void onLoadMore() {
        // Cleared before the request so the response ends the load-more animation instead of the
        // refresh one.
        this.pager.isRefreshing = false;
        UserListApi.requestPage(this.pager.pageIndex, this.pager.scrollId, this.pager.callback, this.pager.respBatchId, this.pager);
    }

    @Override
    public void onRefresh() {
        this.pager.loadFirstPage();
        if (this.pager.refreshCallback != null) {
            this.pager.refreshCallback.onRefresh();
        }
        if (this.pager.changeCallback != null) {
            this.pager.changeCallback.onComplete();
        }
    }
}
