/*
 * Drives the float view's once-per-second countdown. Each tick shows the remaining seconds,
 * decrements the count and reposts message 0 after 1000 ms; at zero it hides the text and calls
 * refresh, which recomputes the countdown from the head packet's times.
 */
package com.pelraria.busniess.live.redpackage.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.common.drawable.DateUtils;

// 倒计时 handler，每秒刷新倒计时文本并在归零时刷新列表
class CountDownHandler extends Handler {
    final RedPacketFloatView floatView;

    CountDownHandler(RedPacketFloatView view, Looper looper) {
        super(looper);
        this.floatView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (floatView.countDown > 0) {
            floatView.countDownText.setVisibility(View.VISIBLE);
            floatView.countDownText.setText(DateUtils.formatMinutesSeconds(floatView.countDown));
            floatView.countDown = floatView.countDown - 1;
            // Removing the pending message before reposting keeps a single tick queued, even if
            // refresh has queued another.
            floatView.handler.removeMessages(0);
            floatView.handler.sendEmptyMessageDelayed(0, 1000L);
            return;
        }
        floatView.countDown = 0;
        floatView.countDownText.setVisibility(View.GONE);
        floatView.handler.removeMessages(0);
        floatView.refresh();
    }
}
