/*
 * Posted on a danmaku item to dispatch its entrance into the layout. It then schedules the
 * end-of-stay runnable on the layout's handler after the residence duration.
 */
package com.pelraria.busniess.danmaku;

/**
 * 入场
 */
class ItemScrollRunnable implements Runnable {
    final DanmakuHandler handler;
    final DanmakuItemLayout layout;

    ItemScrollRunnable(DanmakuHandler handler, DanmakuItemLayout layout) {
        this.handler = handler;
        this.layout = layout;
    }

    @Override
    public void run() {
        // 入场
        handler.msgLayout.dispatchLayout(layout);
        // 停留时长结束后通知
        handler.msgLayout.handler.postDelayed(new ClearItemRunnable(this), handler.msgLayout.residenceDuration);
    }
}
