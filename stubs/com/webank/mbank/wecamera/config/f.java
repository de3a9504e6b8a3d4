package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

/** Stand-in for the WeBank camera library (preview size selector, obfuscated name): picks one of the supported sizes for a camera. */
public interface f {
    Object a(List list, CameraV camera);
}
