/*
 * Receives comment pages for the video comment sheet and writes them straight into that view's
 * shared item list, adapter, list widget and page counter. A refresh result goes through
 * refreshComments, which places it under the header rows, while a load-more result is appended at
 * the end. Either path advances page only when the page converted to at least one item, so the
 * next request asks for the following page.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

class CommentLoadCallback implements DynamicApi.DynamicListListener<CommentBean> {

    final VideoCommonView commentView;

    CommentLoadCallback(VideoCommonView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Adds an error placeholder only if none is in the list yet; showErrorState does not
        // notify, so the redraw happens here.
        commentView.showErrorState();
        commentView.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(String tag, List<CommentBean> commentInfoList) {
        commentView.recyclerView.refreshComplete();
        List<DetailCommentItem> commentItems = CommentConverter.toCommentItems(commentView.dynamicInfo, commentInfoList);
        if (!commentItems.isEmpty()) {
            commentView.recyclerView.setLoadingMoreEnabled(true);
            // false: a plain refresh does not scroll to the inserted comments.
            commentView.refreshComments(false, commentItems);
            commentView.page++;
        } else {
            // An empty first page turns off load-more and shows the empty placeholder, and page
            // stays where it was.
            commentView.recyclerView.setLoadingMoreEnabled(false);
            commentView.showEmptyState();
            commentView.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(String tag, List<CommentBean> commentInfoList) {
        List<DetailCommentItem> commentItems = CommentConverter.toCommentItems(commentView.dynamicInfo, commentInfoList);
        if (!commentItems.isEmpty()) {
            // Appended after everything already shown, because earlier pages are already in the
            // list.
            commentView.items.addAll(commentItems);
            commentView.commentAdapter.notifyDataSetChanged();
            commentView.page++;
            // Only a non-empty page ends the loading state; an empty one marks the end of the list
            // instead.
            commentView.recyclerView.loadMoreComplete();
        } else {
            //加载完成
            commentView.recyclerView.setNoMore(true);
        }

    }
}
