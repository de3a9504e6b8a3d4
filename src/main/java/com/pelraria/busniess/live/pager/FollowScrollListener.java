/*
 * Keeps the follow pager's visible-item tracking and both follow screen logs in step with
 * scrolling: each scroll-state change goes to scheduleUploadDelayed of main_live_follow and
 * main_live_follow_recommend.
 */
package com.pelraria.busniess.live.pager;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class FollowScrollListener extends RecyclerView.OnScrollListener {
    private final LiveTabFollowPager followPager;

    FollowScrollListener(LiveTabFollowPager pager) {
        followPager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScreenLogManager.getInstance("main_live_follow").scheduleUploadDelayed(newState);
        ScreenLogManager.getInstance("main_live_follow_recommend").scheduleUploadDelayed(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on every scroll delta, so one fling calls updateVisibleItems many times.
        followPager.updateVisibleItems();
    }
}
