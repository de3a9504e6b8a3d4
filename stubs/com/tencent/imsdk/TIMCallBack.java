package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMCallBack): a call's result, called back on the main thread. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
