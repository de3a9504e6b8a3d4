package com.webank.mbank.wecamera.hardware;

/** Stand-in for the WeBank camera library (CameraDevice): a camera device. */
public class CameraDevice {
}
