/*
 * Receives comment-list results for DynamicDetailActivity and writes them straight into the
 * activity's recyclerView, adapter, items and page fields. Each callback returns at once if the
 * activity is finishing or destroyed, so no view is touched after teardown. Comment beans are
 * converted together with activity.dynamicInfo, so that field must be set before comments are
 * requested. page rises only when a non-empty batch arrives, so it counts loaded batches.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;

import java.util.List;

class DynamicDetailCommentCallback implements DynamicApi.DynamicListListener<CommentBean> {

    final DynamicDetailActivity activity;

    DynamicDetailCommentCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(String newTag, List<CommentBean> comments) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.recyclerView.refreshComplete();
        List<DetailCommentItem> items = CommentConverter.toCommentItems(activity.dynamicInfo, comments);

        if (!items.isEmpty()) {
            activity.recyclerView.setLoadingMoreEnabled(true);
            // A non-empty first batch goes to refreshComments and load-more stays enabled for
            // later pages.
            activity.refreshComments(false, items);
            activity.page++;
        } else {
            activity.recyclerView.setLoadingMoreEnabled(false);
            // An empty first result turns load-more off and shows a placeholder row instead of a
            // blank list.
            activity.addEmptyItem();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(String newTag, List<CommentBean> comments) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        List<DetailCommentItem> items = CommentConverter.toCommentItems(activity.dynamicInfo, comments);
        if (!items.isEmpty()) {
            activity.items.addAll(items);
            activity.adapter.notifyDataSetChanged();
            activity.page++;
            activity.recyclerView.loadMoreComplete();
        } else {
            // An empty later batch marks the end of the list rather than an error, and page stays
            // unchanged.
            activity.recyclerView.setNoMore(true);
        }
    }

    @Override
    public void onError(int type, String errorMsg) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // Both loading states are ended because the failed request may have been either a refresh
        // or a load-more.
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
        activity.addErrorItem();
        activity.adapter.notifyDataSetChanged();
    }
}
