package com.webank.mbank.wecamera.hardware.v1;

import android.hardware.Camera;

/** Stand-in for the WeBank camera library (parameters setter): sets camera parameters before the preview starts. */
public interface ParametersSetter {
    void setParameters(Camera.Parameters parameters, CameraV1 camera);
}
