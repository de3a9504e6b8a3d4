/*
 * Handles the adapter's onTopicSelected callback by deselecting the topic through
 * owner.removeSelected if it is selected; it never adds one.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;

class TopicSelectSingleListener implements DynamicTopicTagAdapter.OnTopicActionListener {

    final TopicSelectActivity owner;

    TopicSelectSingleListener(TopicSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClicked() {

    }

    @Override
    public void onTopicSelected(TopicBean topic) {
        if (owner.isSelected(topic)) {
            owner.removeSelected(topic);
        }
        // refreshState runs whether or not anything was removed.
        owner.refreshState();
    }

    @Override
    public void onTopicRemoved(TopicBean topic) {

    }

}
