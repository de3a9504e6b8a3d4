/*
 * Links the list's refresh and load-more events to the comment request: a refresh restarts from
 * page 1, while load-more asks for whatever page the last non-empty load advanced to.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class CommentRefreshListener implements XRecyclerView.LoadingListener {

    final VideoCommonView commentView;

    CommentRefreshListener(VideoCommonView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onRefresh() {
        commentView.page = 1;
        commentView.getCommentInfo();
    }

    @Override
    public void onLoadMore() {
        commentView.getCommentInfo();
    }
}
