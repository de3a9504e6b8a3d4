/*
 * Scrolls the comment list so that the given adapter position sits flush at the top. It is posted
 * to the recycler view, so it runs after the message that changed the data.
 */
package com.pelraria.busniess.community.video.view;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollToPositionTask implements Runnable {
    final VideoCommonView commentView;
    final int position;

    ScrollToPositionTask(VideoCommonView commentView, int position) {
        this.commentView = commentView;
        this.position = position;
    }

    @Override
    public void run() {
        // Layout managers that are not a LinearLayoutManager or a subclass of it are left alone.
        if (commentView.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) commentView.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
