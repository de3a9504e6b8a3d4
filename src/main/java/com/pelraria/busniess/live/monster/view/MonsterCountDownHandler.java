/*
 * Runs the float view's one-second countdown on the looper it is given: each message 0 shows the
 * remaining seconds, decrements the view's countDown and queues the next tick, and at zero it
 * hides the text and restores the normal background.
 */
package com.pelraria.busniess.live.monster.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;

class MonsterCountDownHandler extends Handler {
    final MonsterFloatView floatView;

    MonsterCountDownHandler(MonsterFloatView f, Looper looper) {
        super(looper);
        floatView = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            if (floatView.countDown > 0) {
                floatView.countDownText.setVisibility(View.VISIBLE);
                // Text is set before the decrement, so a ttl of 3 shows 3, 2, 1 and the fourth
                // tick, at zero, ends the run.
                floatView.countDownText.setText(DateUtils.formatSeconds(floatView.countDown));
                floatView.countDown--;

                // Dropping pending ticks first keeps a single tick queued, even if updateState has
                // just posted one.
                floatView.countDownHandler.removeMessages(0);
                floatView.countDownHandler.sendEmptyMessageDelayed(0, 1000);

                floatView.bgImage.setImageResource(R.drawable.monster_debuff_bg);
            } else {
                floatView.countDownText.setVisibility(View.GONE);
                floatView.countDown = 0;
                floatView.countDownHandler.removeMessages(0);

                floatView.bgImage.setImageResource(R.drawable.monster_normal_bg);
            }
        }
    }
}
