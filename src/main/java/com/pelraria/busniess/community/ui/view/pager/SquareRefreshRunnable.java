/*
 * Task that tells the square pager's adapter its scroll state is idle, by passing
 * RecyclerView.SCROLL_STATE_IDLE to handleScrollState.
 */
package com.pelraria.busniess.community.ui.view.pager;

class SquareRefreshRunnable implements Runnable {
    final CommunitySquarePager pager;

    SquareRefreshRunnable(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override
    public void run() {
        this.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
