// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.arisk;

import android.content.Context;

import org.json.JSONObject;

/**
 * The risk-control data collector as the common SDK uses it.
 */
public interface IRiskFlavor {

    void clearCacheCellInfo();

    JSONObject getAppInfo();

    String getBaseStation();

    String getDeviceRestartTime();

    String getLastGyroXYZ();

    String getThisGyroXYZ();

    void initRiskSdk(Context context);

    String isRoot();

    String openPassword();

    void start();

    void stop();

    int getSdkType();
}
