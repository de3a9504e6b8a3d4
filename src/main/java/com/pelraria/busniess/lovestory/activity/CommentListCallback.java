/*
 * Applies comment-list results to LoveStoryDetailActivity's shared items, adapter, page counter
 * and recycler view. Each callback first returns early if the activity is finishing or destroyed.
 * Refresh results replace the list through replaceComments, and load-more results are appended.
 * The page counter advances only when a response converts to at least one item.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.lovestory.util.LoveStoryCommentItemBuilder;

import java.util.List;

class CommentListCallback implements DynamicApi.DynamicListListener<LoveStoryCommentInfo> {
    final LoveStoryDetailActivity activity;

    CommentListCallback(LoveStoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!this.activity.isFinishingOrDestroyed()) {
            // A failed load keeps the comments already shown and adds an error item for the
            // adapter to display.
            this.activity.addErrorCommentItem();
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(String lastId, List<LoveStoryCommentInfo> data) {
        if (!this.activity.isFinishingOrDestroyed()) {
            List<LoveStoryCommentItem> commentItems = LoveStoryCommentItemBuilder.buildCommentItems(this.activity.info, data);
            if (!commentItems.isEmpty()) {
                this.activity.items.addAll(commentItems);
                this.activity.adapter.notifyDataSetChanged();
                // Page moves forward only after items were added, so an empty or failed page is
                // requested again with the same number.
                this.activity.page = this.activity.page + 1;
                this.activity.recyclerView.loadMoreComplete();
                return;
            }
            // An empty page means the end was reached, so the list stops offering further loads.
            this.activity.recyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh(String lastId, List<LoveStoryCommentInfo> data) {
        if (!this.activity.isFinishingOrDestroyed()) {
            this.activity.recyclerView.refreshComplete();
            List<LoveStoryCommentItem> commentItems = LoveStoryCommentItemBuilder.buildCommentItems(this.activity.info, data);
            if (!commentItems.isEmpty()) {
                this.activity.recyclerView.setLoadingMoreEnabled(true);
                this.activity.replaceComments(false, commentItems);
                this.activity.page = this.activity.page + 1;
                return;
            }
            // With no comments, the list disables load-more and shows the empty-state item
            // instead.
            this.activity.recyclerView.setLoadingMoreEnabled(false);
            this.activity.addEmptyCommentItem();
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
