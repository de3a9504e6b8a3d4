/*
 * Forwards the topic pager's refresh callback to the detail activity, which reloads its topic
 * through loadTopic.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.ui.view.pager.CommunityTopicPager;

class TopicDetailRefreshListener implements CommunityTopicPager.TopicRefreshListener {
    final TopicDetailActivity activity;

    TopicDetailRefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTopic();
    }
}
