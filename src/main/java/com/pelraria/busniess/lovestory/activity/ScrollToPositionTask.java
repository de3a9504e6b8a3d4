/*
 * Runnable that scrolls the detail screen's list so the given position sits flush at the top, with
 * zero offset.
 */
package com.pelraria.busniess.lovestory.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollToPositionTask implements Runnable {

    final LoveStoryDetailActivity activity;
    final int position;

    ScrollToPositionTask(LoveStoryDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Only a linear layout manager offers the offset scroll; with any other manager the list
        // stays where it is.
        if (activity.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
