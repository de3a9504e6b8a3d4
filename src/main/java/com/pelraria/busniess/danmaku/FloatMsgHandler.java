/*
 * Runs on the given looper. For message code 100, unless the current message is already cleared,
 * it takes a float item from the container, binds the message to it and posts its entrance.
 */
package com.pelraria.busniess.danmaku;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 浮标Handler，接受浮标消息显示
 */
class FloatMsgHandler extends Handler {
    final FloatMsgContainer container;

    FloatMsgHandler(FloatMsgContainer container, Looper looper) {
        super(looper);
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            // This is checked here and again when the entrance runs, because the clear runnable
            // can null the message in between.
            if (container.msgBean == null) {
                // 消息已被清除
                return;
            }
            // 取一个浮标item来进行动画
            FloatMsgBaseItem item = container.getFloatMsgItemView();
            item.bindMessage(container.msgBean);
            item.post(new FloatItemScrollRunnable(this, item));
            item.bindMessageWithFlag(container.msgBean, false);
        }
    }
}
