package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps a running scroll (message 0) or justification (message 1): hands each step's distance to
 * the listener, then justifies after a scroll and ends after a justification.
 */
class WheelAnimationHandler extends Handler {
    final WheelScroller wheelScroller;

    WheelAnimationHandler(WheelScroller wheelScroller) {
        super(Looper.getMainLooper());
        this.wheelScroller = wheelScroller;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelScroller.scroller.computeScrollOffset();
        int currY = wheelScroller.scroller.getCurrY();
        int delta = wheelScroller.scrollOffset - currY;
        wheelScroller.scrollOffset = currY;
        if (delta != 0) {
            wheelScroller.listener.onScroll(delta);
        }
        // Close enough to the end: stop here rather than wait for the last pixel.
        if (Math.abs(currY - wheelScroller.scroller.getFinalY()) < 1) {
            wheelScroller.scroller.forceFinished(true);
        }
        if (!wheelScroller.scroller.isFinished()) {
            wheelScroller.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelScroller.finishScrolling();
        } else {
            wheelScroller.endScrolling();
        }
    }
}
