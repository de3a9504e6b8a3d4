/*
 * Applies a refreshed first page of topics to owner.topics, shows or hides the empty view, and
 * advances owner.page when data was applied.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class TopicRefreshCallback implements RequestCallback<List<TopicTagBean>> {

    final TopicListListener owner;

    TopicRefreshCallback(TopicListListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TopicTagBean> data) {
        owner.owner.recyclerView.refreshComplete();
        owner.owner.recyclerView.loadMoreComplete();
        // There are three cases. An empty list with empty data shows the empty view and stops.
        // Existing items with empty data keep the old items and stop. Otherwise any old items are
        // cleared and replaced by data.
        if (owner.owner.topics.isEmpty()) {
            if (data.isEmpty()) {
                owner.owner.emptyView.setVisibility(View.VISIBLE);
                return;
            }
        } else if (data.isEmpty()) {
            return;
        } else {
            owner.owner.topics.clear();
        }
        owner.owner.topics.addAll(data);
        owner.owner.adapter.notifyDataSetChanged();
        owner.owner.emptyView.setVisibility(View.GONE);
        // Example: a refresh sets page to 1, and a non-empty response makes it 2 for the next
        // load-more.
        owner.owner.page++;
    }

    @Override
    public void onError(int code, String message) {
        // Errors only stop the refresh and load-more indicators; the list keeps its old items.
        owner.owner.recyclerView.refreshComplete();
        owner.owner.recyclerView.loadMoreComplete();
    }
}
