package com.pelraria.busniess.randommach.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *水波纹动画View
 */

public class CustomWaveView extends View {

    /**
     * Computed in onSizeChanged as maxRadiusRate × smaller side / 2 unless setMaxRadius was
     * called. For example, a 400×300 view gives 300 × 0.85 / 2 = 127.5.
     */
    private float maxRadius;
    /**
     * ms
     */
    int maxSpeed = 800;
    int offset = 0;
    Paint strokePaint;
    Runnable waveRunnable;
    Context context;
    /**
     * Once true, size changes no longer recompute maxRadius.
     */
    private boolean maxRadiusSet;
    private Interpolator interpolator;
    /**
     * Read only in onSizeChanged, so a new rate takes effect at the next size change.
     */
    private float maxRadiusRate = 0.85f;
    private Paint fillPaint;
    private List<Wave> waves = new ArrayList<>();
    private long lastWaveTime;
    private float initialRadius;
    /**
     * Paint alpha uses the 0–255 scale, so 33 is a faint fill.
     */
    private int maxAlpha = 33;
    boolean running;

    public CustomWaveView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public CustomWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint();
        waveRunnable = new WaveTickRunnable(this);
        interpolator = new LinearInterpolator();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0XFFFF12CE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(0XFFEE1ABF);

    }

    /**
     * Add a circle wave to the view, unless the last one was added less than
     * {@link #maxSpeed} ms ago.
     */
    final void addWave() {
        long current = System.currentTimeMillis();
        // Calls within maxSpeed ms of the last added wave are dropped. lastWaveTime moves only
        // when a wave is actually added.
        if (current - lastWaveTime < maxSpeed) {
            return;
        }
        Wave waveView = new Wave();
        waves.add(waveView);
        invalidate();
        lastWaveTime = current;
    }

    /**
     * Start waves inserting.
     */
    public void start() {
        // Guarded so repeated start calls do not run the runnable more than once.
        if (!running) {
            running = true;
            waveRunnable.run();
        }
    }

    public void setColors(int fillColor, int strokeColor) {
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
    }

    /**
     * Stop adding waves.
     */
    public void stop() {
        // Only clears the flag. onDraw draws no waves while it is false.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw each wave if need
        Iterator<Wave> it = waves.iterator();
        // Waves older than 2000 ms are removed through the iterator, which avoids a
        // ConcurrentModificationException.
        while (it.hasNext() && running) {
            Wave wave = it.next();
            float radius = wave.getRadius();
            if (System.currentTimeMillis() - wave.startTime < 2000) {
                fillPaint.setAlpha(wave.getAlpha());
                // Integer division, so the centre is rounded down on odd sizes.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
                strokePaint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, strokePaint);
            } else {
                it.remove();
            }
        }
        // Redraws every 10 ms while any wave remains in the list.
        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    /**
     * Set the color of the wave.
     *
     * @param color color of the wave
     */
    public void setColor(int color) {
        // Changes only the fill colour; the stroke keeps its colour.
        fillPaint.setColor(color);
    }

    /**
     * Set initial radius of the wave.
     *
     * @param initialRadius initial radius
     */
    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    /**
     * null falls back to a linear interpolator, because getAlpha and getRadius call it
     * unconditionally.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * Set the max alpha of the wave.
     *
     * @param maxAlpha the alpha
     */
    public void setMaxAlpha(int maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    /**
     * Set the max radius of the wave.
     *
     * @param maxRadius the radius
     */
    public void setMaxRadius(float maxRadius) {
        // From now on, this radius stays in place whatever size the view takes later.
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    /**
     * Set the max radius rate related to the smaller side of the view,
     * the priority is under {@link #setMaxRadius(float)}.<br/>
     * <b>default is 0.85f</b>
     *
     * @param maxRadiusRate radius rate
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setMaxSpeed(int speed) {
        this.maxSpeed = speed;
    }

    /**
     * Set the style of the view.
     *
     * @param style style of the view
     */
    public void setStyle(Paint.Style style) {
        // Applies to the fill paint only; the outline is always drawn as a stroke.
        fillPaint.setStyle(style);
    }

    /**
     * Wave state recorder.
     */
    private class Wave {

        private long startTime = System.currentTimeMillis();

        /**
         * Get the current alpha value of the wave.
         *
         * @return alpha value
         */
        int getAlpha() {
            // Fades from maxAlpha at initialRadius to 0 at maxRadius. For example, linear,
            // maxAlpha 33 and halfway out give 33 − 16.5 = 16. Equal radii return 1, which avoids
            // dividing by zero.
            float radius = maxRadius - initialRadius;
            if (radius != 0) {
                float percent = (getRadius() - initialRadius) / radius;
                return (int) (maxAlpha - interpolator.getInterpolation(percent) * maxAlpha);
            } else {
                return 1;
            }
        }

        /**
         * Get the current radius of the wave.
         *
         * @return radius
         */
        float getRadius() {
            // Fraction of the 2000 ms lifetime. For example, 500 ms gives 0.25, so the radius is
            // initialRadius + 0.25 × (maxRadius − initialRadius). Past 2000 ms the wave is removed
            // before it is drawn.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / 2000;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }
}
