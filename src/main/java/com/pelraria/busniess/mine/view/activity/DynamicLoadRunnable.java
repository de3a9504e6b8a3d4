/*
 * Runnable posted after a refresh that passes RecyclerView.SCROLL_STATE_IDLE to the activity's
 * adapter.
 */
package com.pelraria.busniess.mine.view.activity;

class DynamicLoadRunnable implements Runnable {
    final DynamicInfoLoadCallback owner;

    DynamicLoadRunnable(DynamicInfoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
