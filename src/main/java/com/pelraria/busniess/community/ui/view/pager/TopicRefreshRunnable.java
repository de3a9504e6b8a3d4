/*
 * Task that tells the topic pager's adapter its scroll state is idle, by passing
 * RecyclerView.SCROLL_STATE_IDLE to handleScrollState.
 */
package com.pelraria.busniess.community.ui.view.pager;

class TopicRefreshRunnable implements Runnable {
    final CommunityTopicPager pager;

    TopicRefreshRunnable(CommunityTopicPager communityTopicPager) {
        this.pager = communityTopicPager;
    }

    @Override
    public void run() {
        this.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
