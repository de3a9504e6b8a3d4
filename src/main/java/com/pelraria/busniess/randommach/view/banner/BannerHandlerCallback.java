/*
 * Advances the BannerLayout one page per autoplay message, schedules the next message after
 * autoPlayDuration, then refreshes the indicator.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.os.Handler;
import android.os.Message;

class BannerHandlerCallback implements Handler.Callback {
    final BannerLayout banner;

    BannerHandlerCallback(BannerLayout banner) {
        this.banner = banner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A tick only counts when currentIndex matches the layout manager's position; otherwise
        // nothing is re-sent and autoplay halts.
        if (msg.what == banner.whatAutoPlay && banner.currentIndex == banner.layoutManager.getCurrentPosition()) {
            banner.currentIndex++;
            banner.recyclerView.smoothScrollToPosition(banner.currentIndex);
            banner.handler.sendEmptyMessageDelayed(banner.whatAutoPlay, banner.autoPlayDuration);
            banner.refreshIndicator();
        }
        // Returning false lets the Handler's own handleMessage still run.
        return false;
    }
}
