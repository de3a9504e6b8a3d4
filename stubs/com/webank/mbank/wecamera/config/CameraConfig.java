package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.b_2;

/** Stand-in for the WeBank camera library (CameraConfig): e() is the preview size the camera opened with. */
public class CameraConfig {
    private final b_2 previewSize;

    public CameraConfig(b_2 previewSize) {
        this.previewSize = previewSize;
    }

    public b_2 e() {
        return previewSize;
    }
}
