/*
 * Toggles topics in owner.selectedTopics through the adapter's onTopicRemoved callback, with at
 * most 3 selected; the other callbacks do nothing.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.toast.UserErrorToaster;

class TopicSelectMultiListener implements DynamicTopicTagAdapter.OnTopicActionListener {

    final TopicSelectActivity owner;

    TopicSelectMultiListener(TopicSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClicked() {

    }

    @Override
    public void onTopicSelected(TopicBean topic) {

    }

    @Override
    public void onTopicRemoved(TopicBean topic) {
        // A selected topic is removed. Otherwise a new one is added only while fewer than 3 are
        // selected: with 3 chosen, a fourth shows a toast and nothing changes.
        if (owner.isSelected(topic)) {
            owner.removeSelected(topic);
        } else {
            if (owner.selectedTopics.size() >= 3) {
                UserErrorToaster.showErrorMessage("最多可以选择3个话题哟~");
                return;
            }
            // The topic's type is set to 2 before it is added.
            topic.setType(2);
            owner.selectedTopics.add(topic);
        }
        // refreshState runs after every add or remove, but not after the limit toast.
        owner.refreshState();
    }
}
