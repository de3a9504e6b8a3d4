package com.pelraria.busniess.live.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls when it is wider than the view and tells its listener each time
 * a scroll pass ends, so a caller can swap in the next text between passes. A pass is counted
 * from the text width at the platform marquee speed; a text that fits ends its pass at once.
 */
public class MarqueeTextView extends AppCompatTextView {

    /** Platform marquee speed, about 30 dp a second. */
    private static final float SPEED_DP_PER_SECOND = 30f;

    private MarqueeScrollListener listener;
    /** Uptime of the running pass's start and end; -1 while none runs (MarqueeResetRunnable). */
    long startTime = -1L;
    long endTime = -1L;
    private final Runnable passEnd = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onScrollFinish();
            }
            schedulePass();
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setOnMarqueeCompleteListener(MarqueeScrollListener listener) {
        this.listener = listener;
        schedulePass();
    }

    private void schedulePass() {
        removeCallbacks(passEnd);
        if (listener == null || !isAttachedToWindow()) {
            return;
        }
        float textWidth = getPaint().measureText(getText().toString());
        float distance = Math.max(0f, textWidth - getWidth()) + getWidth();
        float pxPerSecond = SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density;
        long duration = textWidth <= getWidth() ? 1000L : (long) (distance * 1000f / pxPerSecond);
        startTime = SystemClock.uptimeMillis();
        endTime = startTime + duration;
        postDelayed(passEnd, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePass();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(passEnd);
        new MarqueeResetRunnable(this).run();
        super.onDetachedFromWindow();
    }

    public interface MarqueeScrollListener {
        void onScrollFinish();
    }
}
