/*
 * Shows a bouncing digit countdown with a sound cue. startCountDown sets the digit image for the
 * given value, bounces it, plays pk_ing and sends message 0 to the main-looper CountDownHandler
 * one second later. running blocks a second start, and LivePkBaseView.startCountDown checks it.
 * stop clears the flag, drops every pending handler message and hides the view.
 */
package com.pelraria.busniess.live.pk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.pelraria.coinrain.animation.SoundPlayer;
import com.xyz.qingtian.R;

public class PkCountDownAnim extends RelativeLayout {

    /**
     * Index i holds the image for digit i+1, so countDownValue must stay within 1..9 or the array
     * lookup throws.
     */
    int[] digitImages = new int[]{
            R.drawable.live_pk_count_down1,
            R.drawable.live_pk_count_down2,
            R.drawable.live_pk_count_down3,
            R.drawable.live_pk_count_down4,
            R.drawable.live_pk_count_down5,
            R.drawable.live_pk_count_down6,
            R.drawable.live_pk_count_down7,
            R.drawable.live_pk_count_down8,
            R.drawable.live_pk_count_down9
    };
    ImageView numberImage;
    int countDownValue = 9;
    Handler tickHandler;
    OnFinishListener finishListener;
    boolean running;

    public PkCountDownAnim(Context context) {
        super(context);
        // Ticks are handled on the main looper, so the handler can update views.
        tickHandler = new CountDownHandler(PkCountDownAnim.this, Looper.getMainLooper());
        initView(context);
    }


    public PkCountDownAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickHandler = new CountDownHandler(PkCountDownAnim.this, Looper.getMainLooper());
        initView(context);
    }

    private void initView(Context context) {
        RelativeLayout v = (RelativeLayout) inflate(context, R.layout.pk_countdown_item, this);
        numberImage = v.findViewById(R.id.im_num);
    }

    public void startCountDown(int value, OnFinishListener listener) {
        // The listener is stored before the running check, so a call made during an active run
        // still replaces the listener of that run.
        this.finishListener = listener;
        if (running) return;
        setVisibility(VISIBLE);
        countDownValue = value;
        running = true;
        numberImage.setImageResource(digitImages[countDownValue - 1]);
        AnimUtils.bounce(numberImage, new HideCountdownCallback(PkCountDownAnim.this));
        SoundPlayer.getInstance().play(R.raw.pk_ing);
        tickHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        tickHandler.removeCallbacksAndMessages(null);
        PkCountDownAnim.this.setVisibility(GONE);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
