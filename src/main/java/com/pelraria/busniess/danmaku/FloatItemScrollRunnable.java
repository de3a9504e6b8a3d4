/*
 * Posted on a float item to run its entrance, then schedules the container clear after the
 * residence duration.
 */
package com.pelraria.busniess.danmaku;

/**
 * 入场
 */
class FloatItemScrollRunnable implements Runnable {
    final FloatMsgHandler handler;
    final FloatMsgBaseItem item;

    FloatItemScrollRunnable(FloatMsgHandler handler, FloatMsgBaseItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void run() {
        // The message can be cleared between posting and running; in that case the item is not
        // dispatched and no clear is scheduled.
        if (handler.container.msgBean == null) {
            // 消息已被清除
            return;
        }
        // 入场
        handler.container.dispatchItem(item);
        // 停留时长结束后清除消息
        handler.container.handler.postDelayed(new ContainerClearRunnable(this), handler.container.residenceDuration);
    }
}
