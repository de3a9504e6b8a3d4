package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

/** Stand-in for the WeBank camera library (FeatureSelector): picks one of the supported sizes for a camera. */
public interface FeatureSelector {
    Object select(List list, CameraV camera);
}
