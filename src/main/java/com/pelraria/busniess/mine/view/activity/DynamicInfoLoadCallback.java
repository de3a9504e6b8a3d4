/*
 * Receives pages of a user's dynamics and applies them to UserDynamicActivity's list. A refresh
 * replaces the list, a load-more appends to it, and errors only end the matching loading state.
 * Both success paths advance pageIndex, which UserDynamicRefreshListener sends as the next page
 * number.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;

import java.util.List;

class DynamicInfoLoadCallback implements DynamicApi.DynamicListListener<DynamicInfo> {
    final UserDynamicActivity activity;

    DynamicInfoLoadCallback(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(String callback, List<DynamicInfo> list) {
        // pageIndex advances even when the page is empty, so after a refresh that started at page
        // 1 the next load-more asks for page 2.
        this.activity.pageIndex++;
        this.activity.recyclerView.refreshComplete();
        // A refresh re-enables load-more, which an earlier empty page may have switched off
        // through setNoMore(true).
        this.activity.recyclerView.setNoMore(false);
        List<BaseSectionBean> sections = CommentConverter.convert(list);
        // An empty refresh shows the empty view but leaves the old rows in dynamicList as they
        // were.
        if (sections == null || sections.size() <= 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.dynamicList.clear();
        this.activity.dynamicList.addAll(sections);
        this.activity.adapter.notifyDataSetChanged();
        // Posting queues the idle-scroll handling on the view, so it runs after this data change
        // has been handed to the adapter.
        this.activity.recyclerView.post(new DynamicLoadRunnable(this));
    }

    @Override
    public void onLoadMore(String callback, List<DynamicInfo> list) {
        this.activity.pageIndex++;
        this.activity.recyclerView.loadMoreComplete();
        List<BaseSectionBean> sections = CommentConverter.convert(list);
        if (sections == null || sections.size() <= 0) {
            this.activity.recyclerView.setNoMore(true);
            return;
        }
        this.activity.dynamicList.addAll(sections);
        // The start position is the old size plus one: with 10 old items and 5 new ones the list
        // holds 15, so the range starts at 11 and covers 5 items.
        this.activity.adapter.notifyItemRangeInserted((this.activity.dynamicList.size() - sections.size()) + 1, sections.size());
    }

    @Override
    public void onError(int type, String msg) {
        // Type 1 ends a refresh and type 2 ends a load-more; any other type changes nothing, and
        // neither path shows errorView.
        if (type == 1) {
            this.activity.recyclerView.refreshComplete();
        } else if (type == 2) {
            this.activity.recyclerView.loadMoreComplete();
        }
    }
}
