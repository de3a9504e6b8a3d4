/*
 * Applies LIKEPOST message results for DynamicMsgPraisePager, writing directly to its
 * recyclerView3, adapter3, messages, emptyView and page fields. Each method returns early once
 * pager.activity3 is gone. A refresh replaces messages and a load-more appends to them. page is
 * incremented only on a non-empty list, so after each success it holds the next page to request.
 */
package com.pelraria.busniess.community.ui.pager;

import android.view.View;

import com.pelraria.busniess.community.api.DynamicApi2;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.common.util.ActivityUtils;

import java.util.List;

class PraiseDataCallback implements DynamicApi2.DynamicMessageListener {

    final DynamicMsgPraisePager pager;

    PraiseDataCallback(DynamicMsgPraisePager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefreshed(List<DynamicMessageInfo> list) {
        if (ActivityUtils.isActivityGone(pager.activity3)) {
            return;
        }
        pager.recyclerView3.refreshComplete();
        // Clears any earlier end-of-list flag so load-more works again after a refresh.
        pager.recyclerView3.setNoMore(false);
        // The list is emptied even when the result is null or empty, so emptyView never shows over
        // old rows.
        pager.messages.clear();
        if (list != null && !list.isEmpty()) {
            pager.recyclerView3.setLoadingMoreEnabled(true);
            // Example: page 1 was fetched; a non-empty result moves page to 2 for the next
            // load-more.
            pager.page++;
            pager.messages.addAll(list);
            pager.emptyView.setVisibility(View.GONE);
        } else {
            pager.recyclerView3.setLoadingMoreEnabled(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        }
        pager.adapter3.notifyDataSetChanged();
    }

    @Override
    public void onLoadedMore(List<DynamicMessageInfo> list) {
        if (ActivityUtils.isActivityGone(pager.activity3)) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            pager.page++;
            pager.messages.addAll(list);
            pager.adapter3.notifyDataSetChanged();
            pager.recyclerView3.loadMoreComplete();
        } else {
            // A null or empty batch stops further loading without changing page.
            pager.recyclerView3.setNoMore(true);
        }
    }

    @Override
    public void onFail() {
        // A failure ends the pending refresh or load-more; with no messages, emptyView is shown.
        if (ActivityUtils.isActivityGone(pager.activity3)) {
            return;
        }
        pager.recyclerView3.refreshComplete();
        pager.recyclerView3.loadMoreComplete();
        if (pager.messages.isEmpty()) {
            pager.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
