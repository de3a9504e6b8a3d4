/*
 * Connects XRecyclerView gestures to ShareAppBasePager. Load-more fetches the page at the current
 * pageIndex, and pull-to-refresh resets to page 1 first.
 */
package com.pelraria.busniess.live.shareapp.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

/**
 * 下拉加载监听
 */
class ShareAppBasePagerListener implements XRecyclerView.LoadingListener {
    final ShareAppBasePager pager;

    ShareAppBasePagerListener(ShareAppBasePager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        pager.loadData();
    }

    @Override
    public void onRefresh() {
        pager.refresh();
    }
}
