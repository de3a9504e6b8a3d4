package com.webank.mbank.wecamera.error;

/** Stand-in for the WeBank camera library (camera error listener, obfuscated name). */
public interface a_2 {
    void a(CameraException exception);
}
