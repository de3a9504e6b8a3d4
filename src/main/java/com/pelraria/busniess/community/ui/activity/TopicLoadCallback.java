/*
 * Receives the topic detail fetch for TopicDetailActivity. Success marks the activity as loaded
 * and binds the data; an error changes nothing, so loadTopic can retry.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.callback.RequestCallback;

class TopicLoadCallback implements RequestCallback<TopicTagBean> {
    final TopicDetailActivity activity;

    TopicLoadCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TopicTagBean data) {
        activity.loading = true;
        activity.bindTopic(data);
    }

    @Override
    public void onError(int errCode, String errMessage) {
    }
}
