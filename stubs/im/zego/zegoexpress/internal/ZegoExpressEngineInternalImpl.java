package im.zego.zegoexpress.internal;

import android.util.Log;

import im.zego.zegoexpress.utils.ZegoDebugLevel;

/** Stand-in for the Zego Express SDK's internal engine (ZegoExpressEngineInternalImpl): its debug log. */
public class ZegoExpressEngineInternalImpl {

    public static void printDebugInfo(ZegoDebugLevel level, int module, String api, int errorCode) {
        String message = api + " errorCode=" + errorCode + " module=" + module;
        if (level == ZegoDebugLevel.ERROR) {
            Log.e("ZegoExpress", message);
        } else {
            Log.i("ZegoExpress", message);
        }
    }
}
