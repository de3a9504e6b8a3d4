/*
 * Posted by GuanZhuDynamicCallback after a refresh with content. It reaches the adapter through
 * its owner's pager field and reports the idle scroll state.
 */
package com.pelraria.busniess.community.ui.view.pager;

class GuanZhuScrollRunnable implements Runnable {
    final GuanZhuDynamicCallback owner;

    GuanZhuScrollRunnable(GuanZhuDynamicCallback guanZhuDynamicCallback) {
        this.owner = guanZhuDynamicCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
