/*
 * Reports battery level, charge status, temperature and design capacity as strings from one
 * app-wide instance. After register() is called, BatteryReceiver writes the level, status,
 * temperature and scale fields from battery broadcasts, and the getters format whatever was last
 * written. Until then the getters read the field defaults. Capacity is read separately through
 * reflection and is cached once a positive value is found.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.pelraria.common.drawable.StringUtils;

public class BatteryInfo {
    private Context context;
    int level;
    private String capacity = "";
    int scale = -1;
    int status;
    int temperature;
    BroadcastReceiver receiver = new BatteryReceiver(this);
    private static BatteryInfo instance;
    private boolean registered;

    private IntentFilter createFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.BATTERY_LOW");
        intentFilter.addAction("android.intent.action.BATTERY_OKAY");
        return intentFilter;
    }

    public String getCapacity() {
        if (StringUtils.isEmpty(this.capacity)) {
            // An empty result is not cached, so each call retries the reflective lookup until a
            // positive capacity comes back.
            this.capacity = loadCapacity(this.context);
        }
        return this.capacity;
    }

    public void register() {
        if (!this.registered) {
            this.context.registerReceiver(this.receiver, createFilter());
            this.registered = true;
        }
    }

    public void unregister() {
        if (this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    private BatteryInfo(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the caller's activity or service.
        this.context = context.getApplicationContext();
    }

    public static BatteryInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryInfo.class) {
                if (instance == null) {
                    instance = new BatteryInfo(context);
                }
            }
        }
        return instance;
    }

    public String getChargeType() {
        return toChargeType(this.status);
    }

    public String getTemperature() {
        // Integer division drops the tenths: 315 becomes "31", and the -1 default for a missing
        // extra becomes "0".
        int tem = this.temperature / 10;
        return String.valueOf(tem);
    }

    private String loadCapacity(Context context) {
        double batteryCapacity = 0;
        try {
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            // If loading the class, constructing it or invoking the method fails, the value stays
            // 0 and an empty string is returned. A result of 4000.0 is returned as "4000.0".
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (batteryCapacity > 0) return String.valueOf(batteryCapacity);
        else return "";
    }

    public String getLevel() {
        return String.valueOf(this.level);
    }

    private String toChargeType(int status) {
        // Maps the battery status code from the battery broadcast to the reported value
        int type = 0;
        // Status 3 or 4 gives "1", 2 gives "2" and 5 gives "3". Any other value, including 0
        // before any broadcast and the -1 default, gives "0".
        switch (status) {
            case 3:
            case 4:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 5:
                type = 3;
                break;
        }
        return String.valueOf(type);
    }
}
