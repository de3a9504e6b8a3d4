/*
 * Connects the list's refresh and load-more gestures to owner.loadComments(). Refresh first resets
 * owner.page to 1, while load-more keeps the current page.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class CommentDetailRefreshListener implements XRecyclerView.LoadingListener {

    final CommentDetailActivity owner;

    CommentDetailRefreshListener(CommentDetailActivity owner) {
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
