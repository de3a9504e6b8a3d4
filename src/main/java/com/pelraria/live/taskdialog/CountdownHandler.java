/*
 * Drives the once-per-second watch countdown for RoomTaskDialog on the main looper. Each tick
 * reads and decrements the dialog's countdown field, then re-posts message 0 to itself through
 * dialog.countdownHandler. showCountDownTask starts the chain and dismissal clears it. When the
 * count reaches zero, the handler switches the dialog to its completed state.
 */
package com.pelraria.live.taskdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DateUtils;

class CountdownHandler extends Handler {

    final RoomTaskDialog dialog;

    CountdownHandler(RoomTaskDialog dialog, Looper looper) {
        super(looper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (dialog.countdown > 0) {
            // Shows the value before decrementing, so a start of 3 displays 3, 2 and 1, and the
            // fourth tick takes the completion path.
            dialog.countDownText.setText(DateUtils.formatMinutesSeconds(dialog.countdown));
            dialog.countdown--;
            dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
            dialog.taskContent.setText("继续观看\n就能领取金币红包");
        } else {
            // Completion path: stop the ring, stop ticking, show the done text and mark the task
            // complete.
            dialog.countdown = 0;
            dialog.progressView.finishAnimation();
            dialog.countdownHandler.removeMessages(0);
            SpannableString spanStr = new SpannableString("已观看" + dialog.task.getReqNum() + "s\n立即抢金币红包");
            // The span starts after the three-character prefix and ends past the "s"; for example,
            // reqNum 30 colors indices 3 to 6, covering "30s".
            spanStr.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FFFFFF")),
                    3, String.valueOf(dialog.task.getReqNum()).length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.taskContent.setText(spanStr);
            dialog.countDownLayout.setVisibility(View.GONE);
            dialog.openIcon.setVisibility(View.VISIBLE);
            dialog.task.setStatus(RoomTaskBean.STATUS_COMPLETE);
        }
    }
}
