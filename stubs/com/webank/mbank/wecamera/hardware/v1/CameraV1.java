package com.webank.mbank.wecamera.hardware.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.hardware.CameraV;

/** Stand-in for the WeBank camera library (CameraV1): an opened camera of the platform Camera API; camera() the camera, cameraId() its id. */
public class CameraV1 implements CameraV {
    private final Camera camera;
    private final int cameraId;

    public CameraV1(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    public Camera camera() {
        return camera;
    }

    public int cameraId() {
        return cameraId;
    }
}
