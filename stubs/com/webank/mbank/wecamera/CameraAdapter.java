package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;

/** Stand-in for the WeBank camera library (CameraAdapter): camera events, each doing nothing unless overridden (the preview of a camera device started; a camera opened). */
public abstract class CameraAdapter {
    public void previewAfterStart(CameraDevice device) {
    }

    public void cameraOpened(CameraDevice device, CameraV camera, CameraConfig config) {
    }
}
