/*
 * Feeds the dynamic-detail list's refresh and load-more gestures to owner.loadComments(). Refresh
 * first sets owner.page back to 1, while load-more keeps the current page.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class DynamicRefreshListener implements XRecyclerView.LoadingListener {

    final DynamicDetailActivity owner;

    DynamicRefreshListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadComments();
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.loadComments();
    }
}
