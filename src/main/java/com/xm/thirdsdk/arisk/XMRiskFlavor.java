/*
 * Singleton adapter that passes most IRiskFlavor calls straight to static RiskDataCollector
 * methods. getAppInfo gathers device, network and sensor readings into one JSONObject. The
 * gyroscope pair caches the latest reading, so a caller can fetch the previous value and then a
 * fresh one. initRiskSdk hands the context to the collector, and start and stop pass through to
 * it.
 */
package com.xm.thirdsdk.arisk;

import android.content.Context;

import risk.sdk.collector.RiskDataCollector;

import org.json.JSONObject;

/**
 * 描述：风控接口类
 */
public class XMRiskFlavor implements IRiskFlavor {

    private static XMRiskFlavor mInstance;

    /**
     * Holds the value last returned by getThisGyroXYZ. Until the first such call it is the
     * placeholder "null|null|null", which keeps the x|y|z shape.
     */
    private String mOldGyroXYZ = "null|null|null";

    private XMRiskFlavor() {
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static XMRiskFlavor getInstance() {
        if (mInstance == null) {
            synchronized (XMRiskFlavor.class) {
                if (mInstance == null) {
                    mInstance = new XMRiskFlavor();
                }
            }
        }

        return mInstance;
    }

    @Override
    public void clearCacheCellInfo() {
        RiskDataCollector.clearCacheCellInfo();
    }

    @Override
    public JSONObject getAppInfo() {
        JSONObject jsonObject = new JSONObject();

        // If any put throws, the keys after it are skipped and the partly filled object is still
        // returned, never null.
        try {
            jsonObject.put("ssid", RiskDataCollector.getSsid());
            jsonObject.put("bssid", RiskDataCollector.getBssid());
            jsonObject.put("ipAddress", RiskDataCollector.getIpAddress());
            jsonObject.put("ele", RiskDataCollector.getEle());
            jsonObject.put("state", RiskDataCollector.getState());
            jsonObject.put("temperature", RiskDataCollector.getTemperature());
            jsonObject.put("insertsim", RiskDataCollector.getInsertSim());
            jsonObject.put("operatortype", RiskDataCollector.getOperatorType());
            jsonObject.put("brightness", RiskDataCollector.getBrightness());
            jsonObject.put("volume", RiskDataCollector.getVolume());
            jsonObject.put("usb", RiskDataCollector.getUsb());
            jsonObject.put("cpu", RiskDataCollector.getCpu());
            jsonObject.put("lockscreen", RiskDataCollector.getLockScreen());
            jsonObject.put("imagecount", RiskDataCollector.getImageCount());
            // device_restart and open_password repeat values that getDeviceRestartTime and
            // openPassword also expose on their own.
            jsonObject.put("device_restart", RiskDataCollector.getDeviceRestart());
            jsonObject.put("open_password", RiskDataCollector.getOpenPassword());
            jsonObject.put("storage_int", RiskDataCollector.getStorageInt());
            jsonObject.put("storage_ex", RiskDataCollector.getStorageEx());
            jsonObject.put("memory", RiskDataCollector.getMemory());
            jsonObject.put("battery", RiskDataCollector.getBattery());
            jsonObject.put("board", RiskDataCollector.getBoard());
            jsonObject.put("serialnumber", RiskDataCollector.getSerialNumber());
            jsonObject.put("inscribedversion", RiskDataCollector.getInscribedVersion());
            jsonObject.put("sensortype", RiskDataCollector.getSensorType());
            jsonObject.put("sensors", RiskDataCollector.getSensors());
            jsonObject.put("productcode", RiskDataCollector.getProductCode());
            jsonObject.put("basebandversion", RiskDataCollector.getBasebandVersion());
            jsonObject.put("devicename", RiskDataCollector.getDeviceName());
            jsonObject.put("cpuabi", RiskDataCollector.getCpuAbi());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  jsonObject;
    }

    @Override
    public String getBaseStation() {
        return RiskDataCollector.getBaseStation();
    }

    @Override
    public String getDeviceRestartTime() {
        return RiskDataCollector.getDeviceRestart();
    }

    /**
     * Call this before getThisGyroXYZ to get the previous reading. In the reverse order both calls
     * return the same value.
     */
    @Override
    public String getLastGyroXYZ() {
        return mOldGyroXYZ;
    }

    @Override
    public String getThisGyroXYZ() {
        // Overwrites the cache, so the next getLastGyroXYZ returns this reading.
        mOldGyroXYZ = RiskDataCollector.getThisGyroXYZ();
        return mOldGyroXYZ;
    }

    @Override
    public void initRiskSdk(Context context) {
        RiskDataCollector.init(context, 183);
    }

    @Override
    public String isRoot() {
        return RiskDataCollector.isRoot();
    }

    @Override
    public String openPassword() {
        return RiskDataCollector.getOpenPassword();
    }

    @Override
    public void start() {
        RiskDataCollector.start();
    }

    @Override
    public void stop() {
        RiskDataCollector.stop();
    }

    @Override
    public int getSdkType() {
        // Reported by XMParam.getSdkVersion under key f.
        return 1;
    }
}
