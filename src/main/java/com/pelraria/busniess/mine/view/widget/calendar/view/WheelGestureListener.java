package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling keeps the wheel turning: the scroller flings from the last offset and the animation
 * handler steps it.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller wheelScroller;

    WheelGestureListener(WheelScroller wheelScroller) {
        this.wheelScroller = wheelScroller;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Drags are handled by WheelScroller.onTouchEvent itself.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelScroller.scrollOffset = 0;
        wheelScroller.scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
        WheelScroller.access$9600(wheelScroller, 0);
        return true;
    }
}
