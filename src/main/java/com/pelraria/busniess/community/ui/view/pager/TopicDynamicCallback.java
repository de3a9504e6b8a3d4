/*
 * Handles topic-feed results for a CommunityTopicPager. The pager's needRefresh flag decides
 * whether a failed refresh wipes the list, and both refresh and load-more pass the raw result to
 * setTopLog before converting it. A refresh with content replaces the items and posts a
 * TopicDynamicRunnable. An empty refresh shows the empty view, and load-more appends to the list
 * or marks it as having no more items.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

/**
 * 功能：话题返回结果。
 *
 */
class TopicDynamicCallback implements DynamicApi.DynamicListListener<DynamicInfo> {
    final CommunityTopicPager pager;

    TopicDynamicCallback(CommunityTopicPager communityTopicPager) {
        this.pager = communityTopicPager;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (errorCode == 1) {
            // A failed refresh clears the list and shows the empty view only while needRefresh is
            // set; otherwise the current items stay.
            if (this.pager.needRefresh) {
                this.pager.recyclerView.setLoadingMoreEnabled(false);
                this.pager.items.clear();
                this.pager.adapter.notifyDataSetChanged();
                this.pager.emptyView.setVisibility(View.VISIBLE);
            }
            // The flag is cleared whether or not it triggered the wipe, so only the first failure
            // after it is set empties the list.
            this.pager.needRefresh = false;
            this.pager.recyclerView.refreshComplete();
        } else if (errorCode == 2) {
            this.pager.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(String cursor, List<DynamicInfo> list) {
        // Any refresh result clears the flag, so a later failed refresh keeps this page's items.
        this.pager.needRefresh = false;
        this.pager.cursor = cursor;
        this.pager.recyclerView.refreshComplete();
        this.pager.recyclerView.setNoMore(false);
        this.pager.errorView.setVisibility(View.GONE);
        // setTopLog receives the unconverted list, before the empty check, on both refresh and
        // load-more.
        this.pager.setTopLog(list);
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert != null && convert.size() > 0) {
            this.pager.recyclerView.setLoadingMoreEnabled(true);
            this.pager.emptyView.setVisibility(View.GONE);
            this.pager.items.clear();
            this.pager.items.addAll(convert);
            this.pager.adapter.notifyDataSetChanged();
            this.pager.recyclerView.post(new TopicDynamicRunnable(this));
            return;
        }
        // On an empty refresh, load-more is turned off, the list is cleared and the empty view is
        // shown.
        this.pager.recyclerView.setLoadingMoreEnabled(false);
        this.pager.items.clear();
        this.pager.adapter.notifyDataSetChanged();
        this.pager.emptyView.setVisibility(View.VISIBLE);
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onLoadMore(String cursor, List<DynamicInfo> list) {
        this.pager.cursor = cursor;
        this.pager.recyclerView.loadMoreComplete();
        this.pager.setTopLog(list);
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert == null || convert.size() <= 0) {
            this.pager.recyclerView.setNoMore(true);
            return;
        }
        this.pager.items.addAll(convert);
        CommunityTopicPager communityTopicPager = this.pager;
        // The start is one past the list index of the first appended item: 8 items plus 2 new give
        // 10 - 2 + 1 = 9, while the first new item is at index 8.
        communityTopicPager.adapter.notifyItemRangeInserted(communityTopicPager.items.size() - convert.size() + 1, convert.size());
    }
}
