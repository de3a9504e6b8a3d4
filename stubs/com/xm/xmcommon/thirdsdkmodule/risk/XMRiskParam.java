// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.thirdsdkmodule.risk;

import com.xm.thirdsdk.arisk.XMRiskFlavor;
import com.xm.xmcommon.base.XMGlobal;

import org.json.JSONObject;

/**
 * Risk-control values once the SDK is initialised; before that each answers null (the app info)
 * or "".
 */
public class XMRiskParam {

    private static volatile boolean init;

    public static void init() {
        try {
            XMRiskFlavor.getInstance().initRiskSdk(XMGlobal.getContext());
            XMRiskFlavor.getInstance().start();
            init = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getAppInfo() {
        return init ? XMRiskFlavor.getInstance().getAppInfo() : null;
    }

    public static String getBaseStation() {
        return init ? XMRiskFlavor.getInstance().getBaseStation() : "";
    }

    public static String isRoot() {
        return init ? XMRiskFlavor.getInstance().isRoot() : "";
    }

    public static String getLastGyroXYZ() {
        return init ? XMRiskFlavor.getInstance().getLastGyroXYZ() : "";
    }

    public static String getThisGyroXYZ() {
        return init ? XMRiskFlavor.getInstance().getThisGyroXYZ() : "";
    }

    public static String getDeviceRestartTime() {
        return init ? XMRiskFlavor.getInstance().getDeviceRestartTime() : "";
    }

    public static String openPassword() {
        return init ? XMRiskFlavor.getInstance().openPassword() : "";
    }
}
