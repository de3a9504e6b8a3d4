/*
 * One-shot layout hook. On the first global layout after registration it unregisters itself, then
 * schedules a "main_hot" screen-log upload once the newly bound rows are laid out.
 */
package com.pelraria.busniess.maintab.recommoned;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class RecommendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainTabRecommendPager pager;

    RecommendLayoutListener(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }

    @Override
    public void onGlobalLayout() {
        this.pager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance("main_hot").scheduleUpload();
    }
}
