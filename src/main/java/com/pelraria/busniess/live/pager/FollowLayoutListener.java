/*
 * After the follow list's next global layout, it removes itself so it runs once, asks the follow
 * pager to update its visible items and schedules uploads for both the main_live_follow and
 * main_live_follow_recommend screen logs.
 */
package com.pelraria.busniess.live.pager;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class FollowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LiveTabFollowPager followPager;

    FollowLayoutListener(LiveTabFollowPager pager) {
        followPager = pager;
    }

    @Override
    public void onGlobalLayout() {
        followPager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        followPager.updateVisibleItems();
        ScreenLogManager.getInstance("main_live_follow").scheduleUpload();
        ScreenLogManager.getInstance("main_live_follow_recommend").scheduleUpload();
    }
}
