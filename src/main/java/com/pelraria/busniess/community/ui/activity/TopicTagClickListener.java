/*
 * Listens on the row of chosen topics. Selecting a topic removes it from the activity's chosen
 * list and redraws the tags; the remove and add actions do nothing.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;

/**
 * The row of chosen topics: tapping one takes it off.
 */
class TopicTagClickListener implements DynamicTopicTagAdapter.OnTopicActionListener {
    final PublishDynamicDetailActivity activity;

    TopicTagClickListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicSelected(TopicBean topic) {
        activity.removeSelectedTopic(topic);
        // The redraw comes after the removal, so the row no longer shows that topic.
        activity.refreshTopicTags();
    }

    @Override
    public void onTopicRemoved(TopicBean topic) {
    }

    @Override
    public void onAddClicked() {
    }
}
