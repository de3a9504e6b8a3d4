/*
 * Autoplay tick for RecyclerViewBannerBase that scrolls to the next index, refreshes the indicator
 * and re-sends itself after autoPlayDuration.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.os.Handler;
import android.os.Message;

class RecyclerViewBannerHandler implements Handler.Callback {
    final RecyclerViewBannerBase banner;

    RecyclerViewBannerHandler(RecyclerViewBannerBase banner) {
        this.banner = banner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == banner.whatAutoPlay) {
            // Pre-increment stores the new index before scrolling to it; unlike BannerLayout, no
            // settled-position check is made.
            banner.recyclerView.smoothScrollToPosition(++banner.currentIndex);
            banner.refreshIndicator();
            banner.handler.sendEmptyMessageDelayed(banner.whatAutoPlay, banner.autoPlayDuration);
        }
        // Returning false lets the Handler's own handleMessage still run.
        return false;
    }
}
