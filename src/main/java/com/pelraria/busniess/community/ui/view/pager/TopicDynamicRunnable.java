/*
 * Posted by TopicDynamicCallback after a refresh with content, to report the idle scroll state to
 * the pager's adapter.
 */
package com.pelraria.busniess.community.ui.view.pager;

class TopicDynamicRunnable implements Runnable {
    final TopicDynamicCallback owner;

    TopicDynamicRunnable(TopicDynamicCallback topicDynamicCallback) {
        this.owner = topicDynamicCallback;
    }

    @Override
    public void run() {
        this.owner.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
