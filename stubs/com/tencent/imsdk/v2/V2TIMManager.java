package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM SDK (V2TIMManager): the entry to the offline push manager. */
public class V2TIMManager {
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }
}
