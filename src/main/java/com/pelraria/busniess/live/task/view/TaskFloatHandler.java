/*
 * Main-thread timer for the task float: message 0 ticks the watch countdown once per second, and
 * message 1 hides the tip bubble.
 */
package com.pelraria.busniess.live.task.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.common.drawable.DateUtils;

class TaskFloatHandler extends Handler {
    final TaskFloatView view;

    TaskFloatHandler(TaskFloatView view, Looper mainLooper) {
        super(mainLooper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        int i;
        super.handleMessage(message);
        // Each tick shows the current value and then decrements it, so countDown 2 shows 2 and
        // then 1, and the third tick, finding 0, sets the fixed label and marks the task complete.
        if (message.what == 0) {
            i = 0;
            if (view.countDown > 0) {
                view.countDownView.setText(DateUtils.formatMinutesSeconds(view.countDown));
                view.countDown--;
                // Clearing pending ticks first keeps a single chain running even if showTask also
                // posted one.
                view.handler.removeMessages(0);
                view.handler.sendEmptyMessageDelayed(0, 1000L);
                return;
            }
            view.countDownView.setText("领取");
            view.task.setStatus(RoomTaskBean.STATUS_COMPLETE);
            view.countDown = 0;
        } else if (message.what != 1) {
            return;
        } else {
            view.tipView.setVisibility(View.GONE);
            i = 1;
        }
        view.handler.removeMessages(i);
    }
}
