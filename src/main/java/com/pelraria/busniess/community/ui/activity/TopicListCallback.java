/*
 * Loads the topics offered under the editor. On success it replaces the activity's full topic list
 * with the reply and redraws the topic tags. Errors are ignored.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

/**
 * The hot topics offered under the editor; the chosen ones show as chosen.
 */
class TopicListCallback implements RequestCallback<List<TopicBean>> {
    final PublishDynamicDetailActivity activity;

    TopicListCallback(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TopicBean> topics) {
        // A finishing activity or a null reply keeps the current list and tags as they are.
        if (activity.isFinishingOrDestroyed() || topics == null) {
            return;
        }
        activity.allTopics.clear();
        activity.allTopics.addAll(topics);
        activity.refreshTopicTags();
    }

    @Override
    public void onError(int code, String message) {
    }
}
