package com.pelraria.busniess.community.ui.activity;

import android.content.Intent;

import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.toast.UserErrorToaster;

/**
 * The row of hot topics: a tap chooses a topic (at most 3) or takes a chosen one off; the "more"
 * tag opens the topic list, whose choice comes back under request 4.
 */
class TopicTagAddListener implements DynamicTopicTagAdapter.OnTopicActionListener {
    final PublishDynamicDetailActivity activity;

    TopicTagAddListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicSelected(TopicBean topic) {
    }

    @Override
    public void onTopicRemoved(TopicBean topic) {
        if (activity.containsTopic(topic)) {
            activity.removeSelectedTopic(topic);
        } else if (activity.selectedTopics.size() >= 3) {
            UserErrorToaster.showErrorMessage("最多可以选择3个话题哟~");
            return;
        } else {
            activity.selectedTopics.add(topic);
        }
        activity.refreshTopicTags();
    }

    @Override
    public void onAddClicked() {
        Intent intent = new Intent(activity, TopicSelectActivity.class);
        intent.putExtra("key_selected_topic", activity.selectedTopics);
        activity.startActivityForResult(intent, 4);
    }
}
