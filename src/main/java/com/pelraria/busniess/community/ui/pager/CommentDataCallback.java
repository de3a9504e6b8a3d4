/*
 * Applies message-list results for DynamicMsgCommentPager, writing directly to its recyclerView2,
 * adapter2, messages, emptyView and page fields. Each method returns early once pager.activity2 is
 * gone. A refresh replaces messages and a load-more appends to them. page is incremented only when
 * a non-empty list arrives, so after each success it names the next page to request.
 */
package com.pelraria.busniess.community.ui.pager;

import android.view.View;

import com.pelraria.busniess.community.api.DynamicApi2;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.common.util.ActivityUtils;

import java.util.List;

class CommentDataCallback implements DynamicApi2.DynamicMessageListener {

    final DynamicMsgCommentPager pager;

    CommentDataCallback(DynamicMsgCommentPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefreshed(List<DynamicMessageInfo> list) {
        if (ActivityUtils.isActivityGone(pager.activity2)) {
            return;
        }
        pager.recyclerView2.refreshComplete();
        // A refresh clears any earlier end-of-list flag so that load-more can resume.
        pager.recyclerView2.setNoMore(false);
        // messages is cleared even for a null or empty result, so the empty state never sits over
        // stale rows.
        pager.messages.clear();
        if (list != null && !list.isEmpty()) {
            pager.recyclerView2.setLoadingMoreEnabled(true);
            // Example: the first fetch used page 1; a non-empty result moves page to 2 for the
            // next load-more.
            pager.page++;
            pager.messages.addAll(list);
            pager.emptyView.setVisibility(View.GONE);
        } else {
            pager.recyclerView2.setLoadingMoreEnabled(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        }
        pager.adapter2.notifyDataSetChanged();
    }

    @Override
    public void onLoadedMore(List<DynamicMessageInfo> list) {
        if (ActivityUtils.isActivityGone(pager.activity2)) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            pager.page++;
            pager.messages.addAll(list);
            pager.adapter2.notifyDataSetChanged();
            pager.recyclerView2.loadMoreComplete();
        } else {
            // A null or empty batch ends paging; page is left as it was.
            pager.recyclerView2.setNoMore(true);
        }
    }

    @Override
    public void onFail() {
        // A failure ends the pending refresh or load-more; with no messages, emptyView is shown.
        if (ActivityUtils.isActivityGone(pager.activity2)) {
            return;
        }
        pager.recyclerView2.refreshComplete();
        pager.recyclerView2.loadMoreComplete();
        if (pager.messages.isEmpty()) {
            pager.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
