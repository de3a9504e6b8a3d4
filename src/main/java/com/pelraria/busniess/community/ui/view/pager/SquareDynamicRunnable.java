/*
 * Posted by SquareDynamicCallback after a refresh with content. It reports the idle scroll state
 * to the pager's adapter, reached through its owner.
 */
package com.pelraria.busniess.community.ui.view.pager;

class SquareDynamicRunnable implements Runnable {
    final SquareDynamicCallback owner;

    SquareDynamicRunnable(SquareDynamicCallback squareDynamicCallback) {
        this.owner = squareDynamicCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
