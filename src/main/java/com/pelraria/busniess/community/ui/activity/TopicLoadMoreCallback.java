/*
 * Appends one loaded page of topics to owner.topics and updates the list's loading indicators.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class TopicLoadMoreCallback implements RequestCallback<List<TopicTagBean>> {

    final TopicListListener owner;

    TopicLoadMoreCallback(TopicListListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TopicTagBean> data) {
        owner.owner.recyclerView.refreshComplete();
        owner.owner.recyclerView.loadMoreComplete();
        // A page of fewer than 20 items is treated as the last: for example, 12 items sets
        // no-more, while exactly 20 leaves paging on.
        if (data.size() < 20) {
            owner.owner.recyclerView.setNoMore(true);
        }
        // page advances and the items are appended even when the page is short or empty.
        owner.owner.page++;
        owner.owner.topics.addAll(data);
        owner.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        // On error only the indicators stop. page and topics are unchanged, so the next load-more
        // asks for the same page.
        owner.owner.recyclerView.refreshComplete();
        owner.owner.recyclerView.loadMoreComplete();
    }
}
