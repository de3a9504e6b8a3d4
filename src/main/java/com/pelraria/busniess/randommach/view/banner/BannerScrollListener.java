/*
 * Pauses BannerLayout autoplay while the user drags sideways and resumes it once scrolling
 * settles.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class BannerScrollListener extends RecyclerView.OnScrollListener {
    final BannerLayout banner;

    BannerScrollListener(BannerLayout banner) {
        this.banner = banner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any horizontal movement, including autoplay's own smooth scroll, turns playing off;
        // vertical-only movement is ignored.
        if (dx != 0) {
            banner.setPlaying(false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int pos = banner.layoutManager.getCurrentPosition();
        Log.d("xxx", "onScrollStateChanged");

        // Re-syncs currentIndex to the settled position so the next autoplay step starts from the
        // visible page.
        if (banner.currentIndex != pos) {
            banner.currentIndex = pos;
        }

        //如果处于 idle 状态，则说明本次滚动已结束
        if (newState == 0) {
            banner.setPlaying(true);
        }
        // Runs on every state change, not only idle.
        banner.refreshIndicator();
    }
}
