/*
 * Builds, once per process, a sorted list of distinct sensor type and vendor pairs and their
 * count. The constructor does the loading, so the values reflect the first getInstance call. Both
 * getters return empty strings if the version check fails, no sensor manager or list is available,
 * there are no sensors, or loading throws.
 */
package app.sensorinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.List;
import java.util.TreeSet;

public class SensorListInfo {
    private String sensorsInfo = "";
    private static SensorListInfo instance;
    private String sensorCount = "";

    private SensorListInfo(Context context) {
        load(context);
    }

    public static SensorListInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorListInfo.class) {
                if (instance == null) {
                    instance = new SensorListInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getSensorsInfo() {
        return sensorsInfo;
    }

    private void load(Context context) {
        try {
            // Sensor.getStringType needs API level 20, the first level above KitKat that this
            // check admits.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    if (list != null) {
                        TreeSet<String> set = new TreeSet<>();
                        for (Sensor s : list) {
                            String type = s.getStringType();
                            if (type != null && type.startsWith("android.sensor.")) {
                                // Drops the 15-character "android.sensor." prefix, so
                                // "android.sensor.gyroscope" becomes "gyroscope". Other type
                                // strings are kept whole.
                                type = type.substring(15);
                            }
                            String line = String.valueOf(type) + '|' + s.getVendor();
                            // The TreeSet sorts entries and drops duplicates. Two sensors with the
                            // same type and vendor count once, so the count below is of distinct
                            // pairs.
                            set.add(line);
                        }
                        if (!set.isEmpty()) {
                            StringBuffer buffer = new StringBuffer();
                            for (String s : set) {
                                if (buffer.length() > 0) {
                                    // Entries are joined with "@#@": two entries a and b give
                                    // "a@#@b", with no leading or trailing separator.
                                    buffer.append("@#@");
                                }
                                buffer.append(s);
                            }

                            this.sensorCount = String.valueOf(set.size());
                            this.sensorsInfo = buffer.toString();
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public String getSensorCount() {
        return sensorCount;
    }
}
