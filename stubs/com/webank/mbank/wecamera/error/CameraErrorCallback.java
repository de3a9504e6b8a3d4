package com.webank.mbank.wecamera.error;

/** Stand-in for the WeBank camera library (CameraErrorCallback): hears why the camera failed. */
public interface CameraErrorCallback {
    void onError(CameraException exception);
}
