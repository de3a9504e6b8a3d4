/*
 * Runnable that sizes FaceRecordFragment's camera view from the preview width and height stored on
 * the fragment. It configures and starts face beauty only when FaceVerifyConfig enables it,
 * setting beauty config and level before starting.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.config.FaceVerifyConfig;

class PreviewStartTask implements Runnable {
    final FaceRecordFragment parent;

    PreviewStartTask(FaceRecordFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        this.parent.cameraView.setPreviewSize(this.parent.previewWidth, this.parent.previewHeight);
        if (FaceVerifyConfig.getInstance().isEnableFaceBeauty()) {
            this.parent.cameraView.setFaceBeauty(this.parent.getBeautyConfig(), this.parent.getBeautyLevel());
            this.parent.cameraView.startFaceBeauty();
        }
    }
}
