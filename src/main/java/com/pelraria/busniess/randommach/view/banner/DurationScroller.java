/*
 * Scroller that forces a fixed scroll time so pager animations run at a steady, slower speed.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 控制滚动快慢
 */
public class DurationScroller extends Scroller {

    // 滚动时长，数值越大，滚动越慢
    private int duration = 1200;
    /**
     * While false, every scroll uses duration and a caller's own time is ignored.
     */
    private boolean useCallerDuration = false;

    public DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument call gets the same fixed time instead of the platform default.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int d) {
        // Example: a request for 250 ms still takes 1200 ms unless useCallerDuration is true.
        if (!useCallerDuration)
            super.startScroll(startX, startY, dx, dy, duration);
        else
            super.startScroll(startX, startY, dx, dy, d);
    }

}
