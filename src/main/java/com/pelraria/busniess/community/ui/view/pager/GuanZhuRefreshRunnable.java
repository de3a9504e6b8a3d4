/*
 * Task that tells the pager's adapter its scroll state is idle, by passing
 * RecyclerView.SCROLL_STATE_IDLE to handleScrollState.
 */
package com.pelraria.busniess.community.ui.view.pager;

class GuanZhuRefreshRunnable implements Runnable {
    final CommunityGuanZhuPager pager;

    GuanZhuRefreshRunnable(CommunityGuanZhuPager communityGuanZhuPager) {
        this.pager = communityGuanZhuPager;
    }

    @Override
    public void run() {
        this.pager.adapter.handleScrollState(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }
}
