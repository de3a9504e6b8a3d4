/*
 * Applies story API results to LoveStoryNewestPager in the same way as the mine page's callback.
 * The one difference is that each refresh result also calls observeLayout, which schedules a
 * screen-log upload once the new list is laid out.
 */
package com.pelraria.busniess.lovestory.pager;

import android.view.View;

import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.community.api.DynamicApi;

import java.util.List;

class NewestDataCallback implements DynamicApi.DynamicListListener<LoveStoryInfo> {

    final LoveStoryNewestPager pager;

    NewestDataCallback(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(String pageId, List<LoveStoryInfo> list) {
        // The refresh flag is cleared and the cursor stored on every refresh result, whether or
        // not it holds stories.
        pager.refreshing = false;
        pager.cursor = pageId;
        pager.recyclerView.refreshComplete();
        pager.recyclerView.setNoMore(false);
        pager.errorView.setVisibility(View.GONE);
        pager.items.clear();
        if (list != null && list.size() > 0) {
            pager.recyclerView.setLoadingMoreEnabled(true);
            pager.emptyView.setVisibility(View.GONE);
            pager.items.addAll(list);
            pager.adapter.notifyDataSetChanged();
        } else {
            pager.recyclerView.setLoadingMoreEnabled(false);
            pager.adapter.notifyDataSetChanged();
            pager.emptyView.setVisibility(View.VISIBLE);
        }
        // This runs after both the filled and the empty branch, so an upload is scheduled even
        // when no stories come back.
        pager.observeLayout();
    }

    @Override
    public void onLoadMore(String pageId, List<LoveStoryInfo> list) {
        pager.cursor = pageId;
        pager.recyclerView.loadMoreComplete();
        if (list != null && list.size() > 0) {
            pager.items.addAll(list);
            // The range starts at the old size plus one; for example, 20 items plus 4 new ones
            // gives 24 - 4 + 1 = 21, for 4 items.
            pager.adapter.notifyItemRangeInserted(pager.items.size() - list.size() + 1, list.size());
        } else {
            pager.recyclerView.setNoMore(true);
        }
    }

    @Override
    public void onError(int type, String errorInfo) {
        // 1: refreshing failed, 2: loading more failed
        switch (type) {
            case 1:
                // The list is cleared only if the failure hits a refresh in progress; otherwise
                // the current items stay.
                if (pager.refreshing) {
                    pager.recyclerView.setLoadingMoreEnabled(false);
                    pager.items.clear();
                    pager.adapter.notifyDataSetChanged();
                    pager.emptyView.setVisibility(View.VISIBLE);
                }
                pager.refreshing = false;
                pager.recyclerView.refreshComplete();
                break;
            case 2:
                // A load-more failure only stops the footer indicator; the cursor is unchanged, so
                // the next load-more sends the same cursor.
                pager.recyclerView.loadMoreComplete();
                break;
        }
    }

}
