// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.thirdsdkmodule.shumei;

import android.content.Context;

import com.xm.thirdsdk.ashum.ISmDeviceIdCallback;
import com.xm.thirdsdk.ashum.ShuMeiParamConfig;
import com.xm.thirdsdk.ashum.XMShuMeiFlavor;
import com.xm.xmcommon.manager.XMServiceManager;

/**
 * Starts ShuMei with the app's keys and passes its device-id event to the registered callbacks.
 */
public class XMShuMeiHelper {

    public static void init(Context context, ShuMeiParamConfig config, String channel) {
        if (config == null) {
            return;
        }
        try {
            if (config.getChannel() == null) {
                config.setChannel(channel);
            }
            XMShuMeiFlavor.getInstance().initShumeiSdk(context, config, false);
            XMShuMeiFlavor.getInstance().registerServerIdCallback(new ISmDeviceIdCallback() {
                @Override
                public void onFetchSuccess() {
                    for (ISmDeviceIdCallback callback : XMServiceManager.getInstance().getSmDeviceIdCallbackList()) {
                        callback.onFetchSuccess();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getSmDeviceId() {
        String id = XMShuMeiFlavor.getInstance().getSmDeviceId();
        return id == null ? "" : id;
    }
}
