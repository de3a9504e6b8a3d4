package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMValueCallBack): a call's result with a value, called back on the main thread. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
