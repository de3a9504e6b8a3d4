package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMSdkConfig): the app id the session is started with. */
public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
