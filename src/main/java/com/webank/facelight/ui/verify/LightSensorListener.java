/*
 * Records ambient light readings for the live fragment as a whole-number string in luxValue.
 */
package com.webank.facelight.ui.verify;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.webank.normal.tools.WLogger;

class LightSensorListener implements SensorEventListener {
    final FaceLiveFragment fragment;

    LightSensorListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Null events, null sensors and non-light sensors are ignored, leaving the last stored
        // value unchanged.
        if (event == null) {
            WLogger.e(FaceLiveFragment.TAG, "light event is null");
            return;
        }
        Sensor mSensor = event.sensor;
        if (mSensor == null) {
            WLogger.e(FaceLiveFragment.TAG, "light event.sensor is null");
            return;
        }
        if (mSensor.getType() != Sensor.TYPE_LIGHT) {
            return;
        }
        WLogger.d(FaceLiveFragment.TAG, "获取光线强度");
        float lux = event.values[0];
        WLogger.d(FaceLiveFragment.TAG, "lux=" + lux);
        // Readings are capped at 100000 and then truncated, so 123456.7 is stored as "100000" and
        // 250.9 as "250".
        if (lux > 100000) {
            lux = 100000;
        }
        fragment.luxValue = String.valueOf((int) lux);
    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
