package com.pelraria.busniess.live.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * A Chronometer for call, PK and auction timers. It counts up from its base, or down to it with
 * setCountDown(true), shows mm:ss (two-digit minutes with setDouble(true)), optionally after a
 * "剩余" title, and hands the seconds shown to its TimerListener on every tick. A countdown stops
 * itself at zero.
 */
public class CustomChronometer extends Chronometer {

    private boolean doubleDigits;
    private boolean leftTitle;
    private TimerListener timerListener;

    public CustomChronometer(Context context) {
        this(context, null);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(chronometer -> onTimerTick());
    }

    private void onTimerTick() {
        long now = SystemClock.elapsedRealtime();
        long seconds = Math.max(0L, (isCountDown() ? getBase() - now : now - getBase()) / 1000L);
        long minutes = seconds / 60;
        String time = String.format(Locale.US, doubleDigits ? "%02d:%02d" : "%d:%02d", minutes, seconds % 60);
        setText(leftTitle ? "剩余 " + time : time);
        if (timerListener != null) {
            timerListener.onTick(seconds);
        }
        if (isCountDown() && seconds == 0) {
            stop();
        }
    }

    /** Two-digit minutes ("05:09" instead of "5:09"). */
    public void setDouble(boolean doubleDigits) {
        this.doubleDigits = doubleDigits;
    }

    public void setLeftTitle(boolean leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    public void startCount() {
        start();
    }

    public void startTick() {
        start();
    }

    public void startTiming() {
        start();
    }

    public void stopCount() {
        stop();
    }

    public void stopTick() {
        stop();
    }

    public void stopTiming() {
        stop();
    }

    public void stopCountDown() {
        stop();
    }

    public interface TimerListener {
        void onTick(long seconds);
    }
}
