/*
 * Runs on the given looper. For message code 100, it takes an item view from the danmaku layout,
 * binds the layout's current message to it, posts its entrance and reports its exposure.
 */
package com.pelraria.busniess.danmaku;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 弹幕Handler，接受弹幕显示
 */
class DanmakuHandler extends Handler {
    final DanmakuMsgLayout msgLayout;

    DanmakuHandler(DanmakuMsgLayout msgLayout, Looper looper) {
        super(looper);
        this.msgLayout = msgLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every other message code is ignored.
        if (msg.what == 100) {
            // 取一个弹幕item来进行动画
            DanmakuItemLayout layout = msgLayout.getDanmakuItemView();
            layout.bindMessage(msgLayout.msgBean);
            // Posting defers the entrance to a later pass of the loop, after the exposure report
            // below has run.
            layout.post(new ItemScrollRunnable(this, layout));
            layout.reportExposure(msgLayout.msgBean, false);
        }
    }
}
