package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMConnListener): connection state of the IM session. */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
