/*
 * Drives the auto scroll of a ManyUserView by rescheduling itself every two seconds and scrolling
 * one adapter stride, for as long as there are more users than maxVisible.
 */
package com.pelraria.busniess.lovestory.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RollHandler extends Handler {

    final ManyUserView userView;

    RollHandler(ManyUserView manyUserView, Looper mainLooper) {
        super(mainLooper);
        this.userView = manyUserView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Clearing pending rolls first keeps only one loop alive when startAutoScroll or
            // setRollUser is called repeatedly.
            userView.handler.removeMessages(1);
            if (userView.users.size() > userView.maxVisible) {
                //每两秒向后滚动一格
                userView.handler.sendEmptyMessageDelayed(1, 1000 * 2);
                userView.recyclerView.smoothScrollBy(userView.adapter.getItemStride(), 0);
            }
        }
    }
}
