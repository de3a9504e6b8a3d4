/*
 * Runnable that passes RecyclerView.SCROLL_STATE_IDLE to the adapter of its UserDynamicActivity
 * when it runs.
 */
package com.pelraria.busniess.mine.view.activity;

class UserDynamicDelayedTask implements Runnable {
    final UserDynamicActivity activity;

    UserDynamicDelayedTask(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
