/*
 * Replaces the recommended-topic list when the request returns data; errors are ignored.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class TopicSelectLoadCallback implements RequestCallback<List<TopicBean>> {

    final TopicSelectActivity owner;

    TopicSelectLoadCallback(TopicSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TopicBean> data) {
        // A null or empty response keeps the current recommendations.
        if (data == null || data.isEmpty()) {
            return;
        }
        owner.recommendTopics.clear();
        owner.recommendTopics.addAll(data);
        // The adapter is set again after the list changes so the flow layout rebuilds from
        // recommendTopics, and then refreshState() runs.
        owner.recommendFlowLayout.setAdapter(owner.recommendAdapter);
        owner.refreshState();
    }

    @Override
    public void onError(int code, String message) {

    }
}
