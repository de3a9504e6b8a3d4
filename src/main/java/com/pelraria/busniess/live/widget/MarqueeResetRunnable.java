/*
 * Runnable that, when run, sets the given MarqueeTextView's startTime and endTime back to -1.
 */
package com.pelraria.busniess.live.widget;

class MarqueeResetRunnable implements Runnable {
    final MarqueeTextView marquee;

    MarqueeResetRunnable(MarqueeTextView marquee) {
        this.marquee = marquee;

    }

    @Override
    public void run() {
        // 重置跑马灯的计时状态
        marquee.startTime = -1L;
        marquee.endTime = -1L;
    }
}
