/*
 * Handles square feed results for a CommunitySquarePager, using the pager's items, adapter,
 * recycler view, cursor, error view and empty view. A refresh with content rebuilds the list as
 * header items followed by the feed, posts a SquareDynamicRunnable, and then asks the pager to
 * load banners and topic tags. An empty refresh clears everything and shows the empty view.
 * Load-more appends to the list or marks it as having no more items.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

/**
 * 功能：广场动态列表返回结果监听。
 *
 */
class SquareDynamicCallback implements DynamicApi.DynamicListListener<DynamicInfo> {
    final CommunitySquarePager pager;

    SquareDynamicCallback(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onError(int code, String msg) {
        // Code 1 is treated as a failed refresh: the list is emptied and the error view shown.
        // Code 2 only ends the load-more footer and keeps the loaded items. Other codes do
        // nothing.
        if (code == 1) {
            this.pager.recyclerView.refreshComplete();
            this.pager.items.clear();
            this.pager.adapter.notifyDataSetChanged();
            this.pager.errorView.setVisibility(View.VISIBLE);
        } else if (code == 2) {
            this.pager.recyclerView.loadMoreComplete();
        }
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onRefresh(String cursor, List<DynamicInfo> list) {
        // The cursor is stored before the list is checked, so even an empty refresh replaces the
        // old one.
        this.pager.cursor = cursor;
        this.pager.recyclerView.refreshComplete();
        this.pager.recyclerView.setNoMore(false);
        this.pager.errorView.setVisibility(View.GONE);
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert != null && convert.size() > 0) {
            this.pager.recyclerView.setLoadingMoreEnabled(true);
            this.pager.emptyView.setVisibility(View.GONE);
            this.pager.items.clear();
            // Header items are added before the feed so they sit above it; they exist only when
            // the refresh has content.
            this.pager.addHeaderItems();
            this.pager.items.addAll(convert);
            this.pager.adapter.notifyDataSetChanged();
            this.pager.recyclerView.post(new SquareDynamicRunnable(this));
            // The banner and topic-tag loads start only on this path, after the list has been
            // refilled.
            this.pager.loadBanners();
            this.pager.loadTopicTags();
            return;
        }
        // On an empty refresh, no header items are added, load-more is turned off and the empty
        // view is shown.
        this.pager.recyclerView.setLoadingMoreEnabled(false);
        this.pager.items.clear();
        this.pager.adapter.notifyDataSetChanged();
        this.pager.emptyView.setVisibility(View.VISIBLE);
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onLoadMore(String cursor, List<DynamicInfo> list) {
        this.pager.cursor = cursor;
        this.pager.recyclerView.loadMoreComplete();
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert == null || convert.size() <= 0) {
            this.pager.recyclerView.setNoMore(true);
            return;
        }
        this.pager.items.addAll(convert);
        CommunitySquarePager communitySquarePager = this.pager;
        // The start is one past the list index of the first appended item: 12 items plus 3 new
        // give 15 - 3 + 1 = 13, while the first new item is at index 12.
        communitySquarePager.adapter.notifyItemRangeInserted(communitySquarePager.items.size() - convert.size() + 1, convert.size());
    }
}
