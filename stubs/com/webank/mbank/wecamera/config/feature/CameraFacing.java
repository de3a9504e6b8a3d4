package com.webank.mbank.wecamera.config.feature;

/** Stand-in for the WeBank face-verify SDK parts outside the tree: written from the app's callers. */
public enum CameraFacing {
}
