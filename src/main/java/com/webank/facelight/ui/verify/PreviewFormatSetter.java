/*
 * Camera parameter hook for FaceRecordFragment's camera; it forces the preview frame format on the
 * given Camera.Parameters and does not use the CameraV1 argument.
 */
package com.webank.facelight.ui.verify;

import android.hardware.Camera;

import com.webank.mbank.wecamera.hardware.v1.CameraV1;
import com.webank.mbank.wecamera.hardware.v1.ParametersSetter;

class PreviewFormatSetter implements ParametersSetter {
    final FaceRecordFragment parent;

    PreviewFormatSetter(FaceRecordFragment parent) {
        this.parent = parent;
    }

    @Override
    public void setParameters(Camera.Parameters parameters, CameraV1 camera) {
        // 17 is ImageFormat.NV21
        parameters.setPreviewFormat(17);
    }
}
