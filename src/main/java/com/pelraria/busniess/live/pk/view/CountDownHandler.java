/*
 * Drives the PK count-down animation with one message per second. Each tick lowers countDownValue,
 * bounces the digit image and shows the next digit. At zero it plays the end sound, hides the view
 * and notifies finishListener.
 */
package com.pelraria.busniess.live.pk.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.coinrain.animation.SoundPlayer;
import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.xyz.qingtian.R;

class CountDownHandler extends Handler {
    final PkCountDownAnim countDownAnim;

    CountDownHandler(PkCountDownAnim anim, Looper looper) {
        super(looper);
        countDownAnim = anim;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Once running is cleared, any tick still queued is ignored.
        if (!countDownAnim.running) {
            return;
        }
        // Starting from 3, the ticks show digitImages[1] and then digitImages[0]. The third tick
        // reaches 0 and takes the finish branch.
        countDownAnim.countDownValue--;
        AnimUtils.bounce(countDownAnim.numberImage, new HideTimerCallback(this));
        if (countDownAnim.countDownValue >= 1) {
            SoundPlayer.getInstance().play(R.raw.pk_ing);
            countDownAnim.numberImage.setImageResource(countDownAnim.digitImages[countDownAnim.countDownValue - 1]);
            // Clearing pending messages before queueing the next one keeps a single tick in
            // flight.
            countDownAnim.tickHandler.removeCallbacksAndMessages(null);
            countDownAnim.tickHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            SoundPlayer.getInstance().play(R.raw.pk_end);
            countDownAnim.running = false;
            countDownAnim.setVisibility(View.GONE);
            if (countDownAnim.finishListener != null) {
                countDownAnim.finishListener.onFinish();
            }
        }
    }
}
