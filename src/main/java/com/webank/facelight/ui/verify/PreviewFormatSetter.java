package com.webank.facelight.ui.verify;

import android.hardware.Camera;

/**
 * Forces the preview format to NV21, whatever format the camera would otherwise use.
 */
class PreviewFormatSetter implements b.h.b.a.b.a.o {
    final FaceRecordFragment parent;

    PreviewFormatSetter(FaceRecordFragment parent) {
        this.parent = parent;
    }

    @Override
    public void a(Camera.Parameters parameters, b.h.b.a.b.a.a_2 camera) {
        // 17 is ImageFormat.NV21
        parameters.setPreviewFormat(17);
    }
}
