/*
 * Reports scroll activity. Each scroll-state change schedules a delayed "main_hot" screen-log
 * upload, and each scroll tells the pager's load-state listener whether go-to-top mode applies.
 */
package com.pelraria.busniess.maintab.recommoned;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final MainTabRecommendPager pager;

    RecommendScrollListener(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScreenLogManager.getInstance("main_hot").scheduleUploadDelayed(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean goTopMode;
        super.onScrolled(recyclerView, dx, dy);
        int findFirstVisibleItemPosition = this.pager.layoutManager.findFirstVisibleItemPosition();
        // Go-to-top mode needs the first visible position to be at least 4, with more than four
        // users after it. For example, position 10 with 20 users gives true, but with 14 users
        // gives false.
        if (findFirstVisibleItemPosition < 4 || this.pager.userList.size() <= findFirstVisibleItemPosition + 4) {
            goTopMode = false;
        } else {
            goTopMode = true;
        }
        if (this.pager.changeCallback != null) {
            this.pager.changeCallback.onResult(goTopMode);
        }
    }
}
