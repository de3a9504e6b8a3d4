package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMUserStatusListener): the session was taken over or its signature expired. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
