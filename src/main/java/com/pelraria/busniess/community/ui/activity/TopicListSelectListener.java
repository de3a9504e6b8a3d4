/*
 * Selecting a topic starts TopicDetailActivity for it and then finishes the list activity, so the
 * list is removed from the back stack.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.ui.view.adapter.SelectTopicAdapter;

class TopicListSelectListener implements SelectTopicAdapter.OnTopicSelectListener {

    final TopicListActivity owner;

    TopicListSelectListener(TopicListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTopicSelected(TopicTagBean topic) {
        TopicDetailActivity.startWithBean(owner, topic);
        owner.finish();
    }
}
