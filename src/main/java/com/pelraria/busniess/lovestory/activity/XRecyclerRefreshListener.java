/*
 * Drives comment paging on the detail screen. A pull-to-refresh resets page to 1 before loading,
 * while load-more reloads with the page number CommentListCallback last advanced.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class XRecyclerRefreshListener implements XRecyclerView.LoadingListener {
    final LoveStoryDetailActivity activity;

    XRecyclerRefreshListener(LoveStoryDetailActivity loveStoryDetailActivity) {
        this.activity = loveStoryDetailActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        this.activity.loadComments();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadComments();
    }
}
