// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.ashum;

import android.content.Context;

/**
 * The ShuMei anti-fraud SDK as the common SDK uses it.
 */
public interface IShuMeiFlavor {

    String getSmDeviceId();

    void initShumeiSdk(Context context, ShuMeiParamConfig configApi, boolean isNewSdk);

    void registerServerIdCallback(ISmDeviceIdCallback callback);

    int getSdkType();
}
