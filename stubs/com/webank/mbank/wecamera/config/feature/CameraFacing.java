package com.webank.mbank.wecamera.config.feature;

/** Stand-in for the WeBank camera library (CameraFacing): which camera. */
public enum CameraFacing {
    BACK, FRONT
}
