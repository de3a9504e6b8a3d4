/*
 * Detects a shake from accelerometer samples and calls the registered listener once the device has
 * then stayed still for over 500 ms. getInstance hands out one shared instance; start clears state
 * and registers for sensor events, and stop unregisters. onSensorChanged compares each truncated
 * reading with the previous one and steps a small state machine. pause and resume gate detection
 * and move a counter that isReady reads together with the running flag.
 */
package com.pelraria.busniess.mine.view.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

public class ShakeSensor implements ShakeAware, SensorEventListener {
    private static ShakeSensor instance;
    private Sensor sensor;
    private SensorManager sensorManager;
    private OnShakeListener listener;
    private int lastX;
    private int lastY;
    private int lastZ;
    private long lastTime = 0;
    Calendar calendar;
    boolean paused = false;
    boolean shakePending = false;
    boolean running = false;
    /**
     * 0 means no previous sample yet, 1 means the last sample was still, and 2 means the last
     * sample moved beyond the threshold.
     */
    private int state = 0;
    /**
     * pause lowers it and resume raises it; isReady needs it at 0 or below, so from 1 a single
     * pause without a resume is enough.
     */
    private int resumeCount = 1;

    public interface OnShakeListener {
        void onShake();
    }

    private ShakeSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // The accelerometer's readings are in m/s².
        this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static ShakeSensor getInstance(Context context) {
        if (instance == null) {
            instance = new ShakeSensor(context);
        }
        return instance;
    }

    private void resetState() {
        this.state = 0;
        this.shakePending = false;
        this.lastX = 0;
        this.lastY = 0;
        this.lastZ = 0;
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.listener = onShakeListener;
    }

    public boolean isReady() {
        return this.running && this.resumeCount <= 0;
    }

    public void pause() {
        this.paused = true;
        this.resumeCount--;
    }

    public void start() {
        resetState();
        this.running = true;
        // State is cleared first so the first sample only seeds
        // the last position.
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        this.sensorManager.unregisterListener(this, this.sensor);
        this.running = false;
    }

    public void reset() {
        this.resumeCount = 1;
    }

    public void resume() {
        this.paused = false;
        this.resumeCount++;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor == null) {
            return;
        }
        // While paused, each event resets the state, so after resume the first sample only seeds
        // the last position.
        if (this.paused) {
            resetState();
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Casting truncates, so differences are whole numbers: a change of 1 on one axis gives
            // distance 1, under 1.4, while a change of 1 on two axes gives about 1.414 and counts
            // as movement.
            int x = (int) sensorEvent.values[0];
            int y = (int) sensorEvent.values[1];
            int z = (int) sensorEvent.values[2];
            this.calendar = Calendar.getInstance();
            long timeInMillis = this.calendar.getTimeInMillis();
            this.calendar.get(13);
            // A movement above the threshold marks a shake; the listener fires once the device has been still for 500 ms.
            if (this.state != 0) {
                if (Math.sqrt((Math.abs(this.lastX - x) * Math.abs(this.lastX - x)) + (Math.abs(this.lastY - y) * Math.abs(this.lastY - y)) + (Math.abs(this.lastZ - z) * Math.abs(this.lastZ - z))) > 1.4d) {
                    this.state = 2;
                } else {
                    // The first still sample after movement starts the timer; elapsed time is 0 on
                    // this sample, so the listener cannot fire yet.
                    if (this.state == 2) {
                        this.lastTime = timeInMillis;
                        this.shakePending = true;
                    }
                    // Example: after a shake, still samples at 1000 and 1600 ms fire on the second
                    // one, as 600 > 500. Any movement in between restarts the timer at the next
                    // still sample.
                    if (this.shakePending && timeInMillis - this.lastTime > 500 && !this.paused) {
                        this.shakePending = false;
                        if (this.listener != null) {
                            this.listener.onShake();
                        }
                    }
                    this.state = 1;
                }
            } else {
                this.lastTime = timeInMillis;
                this.state = 1;
            }
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
