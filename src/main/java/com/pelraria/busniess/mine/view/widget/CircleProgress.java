/*
 * Custom view that draws a full background ring and a round-capped foreground arc, and animates
 * the arc with a Handler message loop rather than an animator. Public methods set sweepAngle and
 * post one of three message codes to the callback: 0 grows the arc and rotates its start each
 * frame, 1 stops growing and either resets a full circle or prepares a shrink, and 2 shrinks the
 * arc until it passes zero. The callback, the handler and onDraw share sweepAngle, startAngle and
 * the per-frame step. Each frame is rescheduled after progressDuration milliseconds.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.lang.ref.WeakReference;

public class CircleProgress extends View {

    private int defaultColor = Color.parseColor("#BD57FC");

    /**
     * Used both as the stroke of the two paints and as the inset of the arc rectangle in onDraw.
     */
    private float defaultStrokeWidth = DensityUtils.dpIntToPx(1);
    //当前进度颜色
    private int foregroundColor = defaultColor;
    //总进度颜色
    private int defaultBackgroundColor = Color.parseColor("#00000000");
    /**
     * Defaults to fully transparent, so the background ring is invisible unless the layout
     * attribute sets a color.
     */
    private int backgroundColor = defaultBackgroundColor;
    //画进度的进度边
    private Paint foregroundPaint;
    //画总进度的边
    private Paint backgroundPaint;
    // 驱动进度动画的 Handler
    Handler handler;
    //开始角度
    private int startAngle = -90;
    //默认尺寸
    private int defaultSize = DensityUtils.dpIntToPx(50);
    //画进度的bound
    private RectF arcRect;

    //绘制当前角度
    float sweepAngle;
    //帧数
    int frameCount = 30;

    /**
     * Delay in milliseconds between animation frames, used for every sendEmptyMessageDelayed call;
     * the default of 1 makes the 30 steps of a full growth pass almost at once.
     */
    int progressDuration = 1;
    //默认边的厚度
    private float strokeWidth = defaultStrokeWidth;

    public CircleProgress(Context context){
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            // Attributes are read by position 0, 1 and 2 of the styleable array, so the order of
            // attributes in that declaration must stay foreground color, background color, stroke
            // width.
            foregroundColor = typedArray.getColor(0, defaultColor);
            backgroundColor = typedArray.getColor(1, backgroundColor);
            strokeWidth = typedArray.getDimension(2, strokeWidth);
            typedArray.recycle();
        }
    }

    private void initPaints() {

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        // Created here in the constructor, after field initializers have run, so the callback
        // field is already set when the handler wraps it.
        handler = new CallbackHandler(callback);
        //Initialize paint used to draw current progress
        foregroundPaint = new Paint();
        foregroundPaint.setColor(foregroundColor);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

        arcRect = new RectF();
    }


    private Handler.Callback callback = new Handler.Callback() {
        private boolean shouldEnd;
        // Computed once when the callback is built, after frameCount is set: 360 / 30 = 12 degrees
        // per frame. Message 1 may later replace it with a smaller shrink step.
        private float yieldAngle = 360f / frameCount;

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // An arc that is already full is not grown further; the message is turned into
                    // a stop, which resets it.
                    if (sweepAngle >= 360f) {
                        handler.sendEmptyMessage(1);
                        return true;
                    } else {
                        invalidate();
                        startAngle += yieldAngle;
                        sweepAngle += yieldAngle;
                        handler.sendEmptyMessageDelayed(0, progressDuration);
                        // The step that pushes sweep past 360 (for example 354 + 12 = 366) posts
                        // an immediate stop. shouldEnd keeps a second stop from being posted while
                        // the delayed 0 is still queued.
                        if (sweepAngle > 360f && !shouldEnd) {
                            shouldEnd = true;
                            handler.sendEmptyMessage(1);
                        }
                        return true;
                    }
                case 1:
                    // Drops the pending grow frame so growing and shrinking never run together.
                    handler.removeMessages(0);
                    if (sweepAngle >= 360f) {
                        // For a full circle the arc is cleared and shouldEnd is set, so the
                        // following message 2 only ends the loop instead of shrinking.
                        shouldEnd = true;
                        startAngle = -90;
                        sweepAngle = 0;
                    } else {
                        // The shrink takes twice as many frames as a full growth. For example, a
                        // 180 degree arc gives 180 / (30 * 2) = 3 degrees per frame, or 60 frames.
                        yieldAngle = sweepAngle / (frameCount * 2);
                        shouldEnd = false;
                    }
                    handler.sendEmptyMessageDelayed(2, progressDuration);
                    return true;
                case 2:
                    handler.removeMessages(0);

                    if (shouldEnd) {
                        handler.removeMessages(2);
                        shouldEnd = false;
                    } else {
                        invalidate();
                        startAngle += yieldAngle;
                        sweepAngle -= yieldAngle;
                        handler.sendEmptyMessageDelayed(2, progressDuration);
                        // Once sweep drops below zero, an immediate message 2 runs the shouldEnd
                        // branch, which removes the queued delayed frame and clears the flag for
                        // the next run.
                        if (sweepAngle < 0f && !shouldEnd) {
                            shouldEnd = true;
                            handler.sendEmptyMessage(2);
                        }
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Jumps to a full circle, then shrinks it using whatever step message 1 last set, or 360 /
     * frameCount before any.
     */
    public void finishAnimation() {
        sweepAngle = 360f;
        handler.sendEmptyMessage(2);
    }

    /**
     * Starts the grow loop from the given angle. Any value at or above 360 stops and resets on the
     * first frame.
     */
    public void setProgressAnimated(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        handler.sendEmptyMessage(0);
    }

    /**
     * Runs one shrink step from zero: sweep goes below zero at once, which ends the loop on the
     * next message.
     */
    public void resetProgress() {
        sweepAngle = 0.0f;
        handler.sendEmptyMessage(2);
    }

    /**
     * Sets the angle and redraws with no handler messages, so a running animation will keep
     * overwriting it.
     */
    public void setProgress(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void completeProgress() {
        sweepAngle = 360.0f;
        invalidate();
    }

    /**
     * Resumes growth from the current angle, and starts over from zero only when the circle is
     * already full.
     */
    public void restartAnimation() {
        if (sweepAngle >= 360.0f) {
            sweepAngle = 0f;
        }
        handler.sendEmptyMessage(0);
    }

    public void startFromZero() {
        sweepAngle = 0.0f;
        handler.sendEmptyMessage(0);
    }

    /**
     * Posts message 1, which resets a full arc or otherwise shrinks the current arc back to
     * nothing.
     */
    public void stopAnimation() {
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the arc by the stroke width on every side, so the stroke, which is centered on
        // the arc path, stays inside the view bounds.
        arcRect.left = strokeWidth;
        arcRect.right = getWidth() - strokeWidth;
        arcRect.bottom = getHeight() - strokeWidth;
        arcRect.top = strokeWidth;

        drawBackgroundArc(canvas);
        drawForegroundArc(canvas);
    }

    private void drawBackgroundArc(Canvas canvas) {
        canvas.drawArc(arcRect, 0f, 360f, false, backgroundPaint);
    }

    private void drawForegroundArc(Canvas canvas) {
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec, defaultSize);
        int measuredHeight = measureHeight(heightMeasureSpec, defaultSize);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    /**
     * EXACTLY keeps the parent's size. AT_MOST takes the smaller of default plus padding and the
     * limit, and UNSPECIFIED takes default plus padding. For example, a 100px default with 10px
     * padding on each side gives 80 under AT_MOST 80 and 120 when unspecified. The result is never
     * below the suggested minimum.
     */
    private int measureWidth(int widthMeasureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            defaultSize += getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(defaultSize, size);
            } else {
                size = defaultSize;
            }
        }
        return Math.max(size, getSuggestedMinimumWidth());
    }

    private int measureHeight(int heightMeasureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            defaultSize += getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(defaultSize, size);
            } else {
                size = defaultSize;
            }
        }
        return Math.max(size, getSuggestedMinimumHeight());
    }

    public void setProgressDuration(int duration) {
        progressDuration = duration;
    }
    /**
     * Handler that holds its callback only weakly. The view's callback field keeps it reachable as
     * long as the view is, and messages that arrive after it has been collected are ignored.
     */
    public static class CallbackHandler extends Handler {
        private WeakReference<Handler.Callback> callback;

        public CallbackHandler(Handler.Callback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback != null && callback.get() != null) {
                callback.get().handleMessage(msg);
            }
        }
    }

}
