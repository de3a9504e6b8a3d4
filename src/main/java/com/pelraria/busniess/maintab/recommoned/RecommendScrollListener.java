package com.pelraria.busniess.maintab.recommoned;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final MainTabRecommendPager pager;

    RecommendScrollListener(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Passes every scroll state change to the "main_hot" upload scheduler.
        ScreenLogManager.getInstance("main_hot").scheduleUploadDelayed(i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        boolean z;
        super.onScrolled(recyclerView, i, i2);
        int findFirstVisibleItemPosition = this.pager.layoutManager.findFirstVisibleItemPosition();
        // The result is true only when at least 4 rows are scrolled past and more than 4 rows
        // remain after the first visible one. For example, first = 5 with size 10 gives true (10 >
        // 9), while size 9 gives false.
        if (findFirstVisibleItemPosition < 4 || this.pager.userList.size() <= findFirstVisibleItemPosition + 4) {
            z = false;
        } else {
            z = true;
        }
        if (this.pager.changeCallback != null) {
            this.pager.changeCallback.onResult(z);
        }
    }
}
