/*
 * Turns touch events into wheel scrolling and reports it through ScrollListener. Drag moves go
 * straight to onScroll, while the gesture detector and an Android Scroller drive programmatic
 * scrolls. Further work continues through messages posted to the handler. isScrolling pairs each
 * onScrollStart with a single onScrollEnd. postMessage clears both pending message kinds before
 * sending, so only one scroll or justify step is queued at a time.
 */
package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
    /**
     * Reset to 0 whenever smoothScroll starts a new scroll, which always begins at y 0.
     */
    int scrollOffset;
    Scroller scroller;
    private GestureDetector gestureDetector;
    private boolean isScrolling;
    ScrollListener listener;
    private Context context;
    private float lastY;

    public WheelScroller(Context context, ScrollListener listener) {
        this.gestureDetector = new GestureDetector(context, gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);

        this.scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    private final int MSG_SCROLL = 0;
    private final int MSG_JUSTIFY = 1;

    Handler handler = new WheelAnimationHandler(this);

    private void postMessage(int what) {
        clearMessages();
        handler.sendEmptyMessage(what);
    }

    // Lets the animation handler post scroll messages
    static void access$9600(WheelScroller wheelScroller, int what) {
        wheelScroller.postMessage(what);
    }

    private void clearMessages() {
        handler.removeMessages(MSG_SCROLL);
        handler.removeMessages(MSG_JUSTIFY);
    }

    /**
     * Set the the specified scrolling interpolator
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // The old scroller is force-finished before it is replaced, so any animation in flight is
        // dropped and the interpolator applies only to scrolls started afterwards.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Scroll the wheel
     *
     * @param distance the scrolling distance
     * @param time     the scrolling duration
     */
    public void smoothScroll(int distance, int time) {
        // Any running animation is stopped and the offset is reset, because the new scroll starts
        // at y 0; a time of 0 selects the 400 ms default.
        scroller.forceFinished(true);

        scrollOffset = 0;

        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);

        postMessage(MSG_SCROLL);

        startScrolling();
    }

    /**
     * Stops scrolling
     */
    public void forceStop() {
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down stops any fling and drops queued scroll or justify messages, so
                // the drag takes over from the current position.
                lastY = event.getY();
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // calculate the scrolling offset
                int offset = (int) (event.getY() - lastY);
                // lastY moves only after a whole pixel has been covered, so small moves add up.
                // From 100.0, a move to 100.6 gives 0 and is skipped; a later move to 101.2 gives
                // 1.
                if (offset != 0) {
                    startScrolling();
                    listener.onScroll(offset);
                    lastY = event.getY();
                }
                break;
        }
        // On ACTION_UP the wheel is justified here only when the gesture detector did not consume
        // the event; a consumed up event is left to the detector's listener.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScrolling();
        }
        return true;
    }

    /**
     * Justifies wheel
     */
    final void finishScrolling() {
        // onScrollFinished runs before the justify message is queued, so the listener can start
        // its own smooth scroll first.
        listener.onScrollFinished();
        postMessage(MSG_JUSTIFY);
    }

    private void startScrolling() {
        // The flag keeps onScrollStart to one call per scroll, however many moves or smooth
        // scrolls start while it is set; endScrolling clears it again.
        if (!isScrolling) {
            isScrolling = true;
            listener.onScrollStart();
        }
    }

    void endScrolling() {
        if (isScrolling) {
            listener.onScrollEnd();
            isScrolling = false;
        }
    }

    /**
     * Scrolling listener interface
     */
    public interface ScrollListener {
        /**
         * Scrolling callback called after scrolling
         */
        void onScrollEnd();

        /**
         * Scrolling callback called during scrolling
         */
        void onScroll(int distance);

        /**
         * Scrolling callback called when finished scrolling
         */
        void onScrollFinished();

        /**
         * Scrolling callback called before scrolling
         */
        void onScrollStart();
    }
}
