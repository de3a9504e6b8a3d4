/*
 * Keeps the latest three-axis gyroscope reading in one app-wide instance and formats it as a
 * pipe-separated string. start registers the listener with the sensor service once, and stop
 * unregisters it. onSensorChanged replaces the stored values that getValueText reads.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GyroscopeSensor implements SensorEventListener {
    private SensorManager sensorManager;
    private static GyroscopeSensor instance;
    private float[] values = new float[3];
    /**
     * False until the first gyroscope event, so getValueText returns "null|null|null" instead of
     * formatting the zeroed array.
     */
    private boolean hasValues;

    private GyroscopeSensor() {

    }

    public static GyroscopeSensor getInstance() {
        if (instance == null) {
            synchronized (GyroscopeSensor.class) {
                if (instance == null) {
                    instance = new GyroscopeSensor();
                }
            }
        }
        return instance;
    }

    private float[] getValues() {
        return this.values;
    }

    private void unregister() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            // Clearing the manager lets a later start register again, because register acts only
            // while the manager is null.
            this.sensorManager = null;
        }
    }

    public void start(Context context) {
        register(context);
    }

    public void stop() {
        unregister();
    }

    public String getValueText() {
        return formatValues(getValues());
    }

    private String formatValues(float[] values) {
        // Readings 0.1, -0.2 and 0.0 give "0.1|-0.2|0.0".
        return this.hasValues ? String.valueOf(values[0]) + "|" + String.valueOf(values[1]) + "|" + String.valueOf(values[2]) : "null|null|null";
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with fewer than three axes are ignored.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE && event.values.length >= 3) {
            this.values = event.values;
            this.hasValues = true;
        }
    }

    private void register(Context context) {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
