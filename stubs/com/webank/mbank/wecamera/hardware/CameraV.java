package com.webank.mbank.wecamera.hardware;

/** Stand-in for the WeBank camera library (CameraV): an opened camera. */
public interface CameraV {
}
