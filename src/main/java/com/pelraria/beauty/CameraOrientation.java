/*
 * Finds the mounting orientation of the first camera whose facing matches the one requested, using
 * the legacy android.hardware.Camera API.
 */
package com.pelraria.beauty;

import android.hardware.Camera;

public final class CameraOrientation {
    /** 查找摄像头方向，未找到对应朝向的摄像头时返回 90 */
    public static int findCameraOrientation(int cameraFacing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }
        // When no camera has that facing, including on a device with zero cameras, the method
        // returns the fixed default of 90.
        if (cameraId < 0) {
            return 90;
        }
        // cameraInfo still holds the matched camera's data because the loop breaks right after
        // filling it.
        return cameraInfo.orientation;
    }
}
