/*
 * Runnable that scrolls the dynamic-detail list so the item at `position` sits at the top edge,
 * with zero offset.
 */
package com.pelraria.busniess.community.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollToPositionTask implements Runnable {

    final DynamicDetailActivity owner;
    final int position;

    ScrollToPositionTask(DynamicDetailActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // Only a LinearLayoutManager offers scrollToPositionWithOffset. With any other layout
        // manager, or none, the instanceof test fails and nothing happens.
        if (owner.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) owner.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }
}
