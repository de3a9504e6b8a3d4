package risk.sdk.collector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;

/**
 * Stand-in for the risk-control device data collector (risk.sdk). A device service: it reports
 * what Android itself tells about this device (build fields, battery, storage, boot time) and
 * leaves the rest (radio, Wi-Fi, sensors, cell info) empty; it starts no sensor sampling.
 */
public class RiskDataCollector {
    private static Context context;

    public static void init(Context appContext, int sdkVersion) {
        context = appContext != null ? appContext.getApplicationContext() : null;
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void clearCacheCellInfo() {
    }

    public static String getBaseStation() {
        return "";
    }

    public static String getThisGyroXYZ() {
        return "null|null|null";
    }

    public static String isRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return "1";
            }
        }
        return "0";
    }

    public static String getSsid() {
        return "";
    }

    public static String getBssid() {
        return "";
    }

    public static String getIpAddress() {
        return "";
    }

    public static String getEle() {
        return String.valueOf(batteryIntent().getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
    }

    public static String getState() {
        return String.valueOf(batteryIntent().getIntExtra(BatteryManager.EXTRA_STATUS, -1));
    }

    public static String getTemperature() {
        return String.valueOf(batteryIntent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
    }

    public static String getUsb() {
        return batteryIntent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB ? "1" : "0";
    }

    public static String getBattery() {
        return String.valueOf(batteryIntent().getIntExtra(BatteryManager.EXTRA_SCALE, -1));
    }

    public static String getInsertSim() {
        return "";
    }

    public static String getOperatorType() {
        return "";
    }

    public static String getBrightness() {
        return "";
    }

    public static String getVolume() {
        return "";
    }

    public static String getCpu() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getLockScreen() {
        return "";
    }

    public static String getImageCount() {
        return "";
    }

    public static String getDeviceRestart() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getOpenPassword() {
        return "";
    }

    public static String getStorageInt() {
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    public static String getStorageEx() {
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    public static String getMemory() {
        return String.valueOf(Runtime.getRuntime().maxMemory());
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getInscribedVersion() {
        return Build.DISPLAY;
    }

    public static String getSensorType() {
        return "";
    }

    public static String getSensors() {
        return "";
    }

    public static String getProductCode() {
        return Build.PRODUCT;
    }

    public static String getBasebandVersion() {
        return Build.getRadioVersion();
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    private static Intent batteryIntent() {
        Intent intent = context != null ? context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        return intent != null ? intent : new Intent();
    }
}
