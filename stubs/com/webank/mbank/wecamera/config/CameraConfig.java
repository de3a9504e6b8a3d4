package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Size;

/** Stand-in for the WeBank camera library (CameraConfig): previewSize() is the preview size the camera opened with. */
public class CameraConfig {
    private final Size previewSize;

    public CameraConfig(Size previewSize) {
        this.previewSize = previewSize;
    }

    public Size previewSize() {
        return previewSize;
    }
}
