/*
 * Drives the coin rain dialog on a Looper using two message kinds, each re-posted through the
 * dialog's handler. Message 101 lowers the countdown once a second and swaps and pulses the number
 * image. When the countdown reaches zero it hides the countdown layout, stops the fire and lantern
 * animations and shows the red packet view. Message 100 drops one item every 250 ms until index
 * reaches totalCount, and then runs ReleaseCoinRainTask 1.5 s later.
 */
package com.pelraria.busniess.hongbao.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.coinrain.animation.CoinRainAnimator;
import com.xyz.qingtian.R;

class CountdownHandler extends Handler {
    CountdownHandler(RedPacketGameDialog redPacketGameDialog, Looper looper) {
        super(looper);
        this.dialog = redPacketGameDialog;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 100) {
            if (i != 101) {
                return;
            }
            --dialog.countdown;
            // e.g. a countdown starting at 3 shows image 2, then image 1, and reaches 0 on the
            // third tick.
            if (dialog.countdown > 0) {
                if (dialog.countdown == 2) {
                    dialog.countdownNumImage.setImageResource(TextUtils.equals("1", dialog.activityType) ? R.drawable.ic_game_activity_countdown2 : R.drawable.ic_game_cutdown2);
                } else if (dialog.countdown == 1) {
                    dialog.countdownNumImage.setImageResource(TextUtils.equals("1", dialog.activityType) ? R.drawable.ic_game_activity_countdown1 : R.drawable.ic_game_cutdown1);
                }
                CoinRainAnimator.playPulse(dialog.countdownNumImage, new CountdownStepListener(this));
                dialog.handler.sendEmptyMessageDelayed(101, 1000L);
                return;
            }
            dialog.cutDownLayout.setVisibility(View.GONE);
            dialog.fire1View.stopAnimation();
            dialog.fire2View.stopAnimation();
            dialog.fire3View.stopAnimation();
            dialog.lanternView.stopAnimation();
            dialog.redPacketView.setVisibility(View.VISIBLE);
        } else {
            ++dialog.index;
            if (dialog.index >= dialog.totalCount) {
                dialog.handler.postDelayed(new ReleaseCoinRainTask(this), 1500L);
                return;
            }
        }
        // This point is reached both from message 100 and when the countdown ends, so the first
        // drop happens as the red packet view appears.
        dialog.dropItem();
        dialog.handler.sendEmptyMessageDelayed(100, 250L);
    }

    final RedPacketGameDialog dialog;
}
