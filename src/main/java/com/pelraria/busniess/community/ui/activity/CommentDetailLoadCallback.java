/*
 * Receives pages of replies for the comment-detail list and merges them into owner.items, the
 * adapter and the XRecyclerView's loading state. Each response is first converted with
 * CommentConverter.toDetailItems. An empty conversion ends paging on load-more, or shows an empty
 * item on refresh. owner.page only advances when the converted page has items.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

/**
 * Applies comment-page responses to the detail list. Every branch returns early while
 * isFinishingOrDestroyed() is true.
 */
class CommentDetailLoadCallback implements DynamicApi.DynamicListListener<CommentBean> {

    final CommentDetailActivity owner;

    CommentDetailLoadCallback(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        if (owner.isFinishingOrDestroyed()) {
            return;
        }
        // The load-more footer is completed before the error item is added, so it stops even
        // though no data arrived.
        owner.recyclerView.loadMoreComplete();
        owner.addErrorItem();
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(String nextPageId, List<CommentBean> data) {
        if (owner.isFinishingOrDestroyed()) {
            return;
        }

        List<DetailCommentSingleItem> temp = CommentConverter.toDetailItems(owner.dynamicInfo, data);
        // Example: a refresh resets page to 1, a non-empty first page makes it 2, and each later
        // non-empty page adds 1. An empty page sets no-more and leaves page unchanged.
        if (!temp.isEmpty()) {
            owner.page++;
            owner.items.addAll(temp);
            owner.adapter.notifyDataSetChanged();
            owner.recyclerView.loadMoreComplete();
        } else {
            owner.recyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh(String fromId, List<CommentBean> data) {
        if (owner.isFinishingOrDestroyed()) {
            return;
        }
        // Unlike onLoadMore, the footer is completed before the data is inspected.
        owner.recyclerView.loadMoreComplete();
        List<DetailCommentSingleItem> temp = CommentConverter.toDetailItems(owner.dynamicInfo, data);
        // A non-empty page re-enables load-more and hands the items to refreshComments(false,
        // ...). An empty one disables load-more and shows an empty item instead.
        if (!temp.isEmpty()) {
            owner.recyclerView.setLoadingMoreEnabled(true);
            owner.page++;
            owner.refreshComments(false,temp);
        } else {
            owner.recyclerView.setLoadingMoreEnabled(false);
            owner.addEmptyItem();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
