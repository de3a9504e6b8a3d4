package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM SDK (V2TIMCallback): a call's result, called back on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
