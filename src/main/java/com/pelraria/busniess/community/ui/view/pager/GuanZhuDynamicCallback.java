/*
 * Handles results of the followed-feed request for a CommunityGuanZhuPager, writing into the
 * pager's shared items list, adapter, recycler view, error view and lastId. A refresh with content
 * replaces the items and posts a GuanZhuScrollRunnable. A refresh that converts to nothing leaves
 * a single HeaderSectionBean and starts a channel-dynamics request with the pager's dataListener.
 * Load-more appends to the end of the list, or marks it as having no more items.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.HeaderSectionBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.community.api.RecommendApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

/**
 * 功能：关注页返回结果动态列表监听器，无关注动态时拉取推荐列表。
 *
 */
class GuanZhuDynamicCallback implements DynamicApi.DynamicListListener<DynamicInfo> {
    final CommunityGuanZhuPager pager;

    GuanZhuDynamicCallback(CommunityGuanZhuPager communityGuanZhuPager) {
        this.pager = communityGuanZhuPager;
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onError(int code, String msg) {
        // Only codes 1 and 2 are acted on: 1 ends the pull-to-refresh spinner and 2 ends the
        // load-more footer. Items and the error view stay as they were, and any other code does
        // nothing.
        if (code == 1) {
            this.pager.recyclerView.refreshComplete();
        } else if (code == 2) {
            this.pager.recyclerView.loadMoreComplete();
        }
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onRefresh(String lastId, List<DynamicInfo> list) {
        // lastId is stored before the list is checked, so it is kept even when the page converts
        // to nothing.
        this.pager.lastId = lastId;
        this.pager.recyclerView.refreshComplete();
        this.pager.recyclerView.setNoMore(false);
        this.pager.errorView.setVisibility(View.GONE);
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert != null && convert.size() > 0) {
            this.pager.recyclerView.setLoadingMoreEnabled(true);
            this.pager.items.clear();
            this.pager.items.addAll(convert);
            this.pager.adapter.notifyDataSetChanged();
            // Posting defers the adapter's idle-scroll handling until after this callback returns
            // and the rebuilt list has been handed to the adapter.
            this.pager.recyclerView.post(new GuanZhuScrollRunnable(this));
            return;
        }
        this.pager.recyclerView.setLoadingMoreEnabled(false);
        this.pager.items.clear();
        this.pager.items.add(new HeaderSectionBean());
        this.pager.adapter.notifyDataSetChanged();
        // With the header as the only item and load-more turned off, this channel request is the
        // only thing still pending for the page.
        RecommendApi.loadChannelDynamics("", this.pager.dataListener);
    }

    @Override // com.pelraria.busniess.community.api.DynamicApi.DynamicListListener
    public void onLoadMore(String lastId, List<DynamicInfo> list) {
        this.pager.lastId = lastId;
        this.pager.recyclerView.loadMoreComplete();
        List<BaseSectionBean> convert = CommentConverter.convert(list);
        if (convert == null || convert.size() <= 0) {
            this.pager.recyclerView.setNoMore(true);
            return;
        }
        this.pager.items.addAll(convert);
        CommunityGuanZhuPager communityGuanZhuPager = this.pager;
        // The start position is one past the list index of the first new item: with 10 items and 5
        // appended, size is 15 and the start is 15 - 5 + 1 = 11, while the first new item sits at
        // index 10.
        communityGuanZhuPager.adapter.notifyItemRangeInserted(communityGuanZhuPager.items.size() - convert.size() + 1, convert.size());
    }
}
