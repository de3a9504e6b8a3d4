/*
 * Receives each camera frame for the record fragment and runs three steps in order: optional
 * beauty processing, the fragment's own frame handling, then a recording task on the fragment's
 * executor.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.config.FaceVerifyConfig;

import wbcf.camera.preview.PreviewFrame;
import wbcf.camera.preview.PreviewFrameCallback;

class PreviewCallback implements PreviewFrameCallback {
    final FaceRecordFragment fragment;

    PreviewCallback(final FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewFrame(final PreviewFrame frame) {
        // Beauty processing runs first, so the later steps receive the frame after it.
        if (FaceVerifyConfig.getInstance().isEnableFaceBeauty()) {
            fragment.beautyManager.getFrameProcessor().process(frame.getData(),
                    frame.getSize().width, frame.getSize().height);
        }
        fragment.handlePreviewFrame(frame);
        // Recording is handed to the executor so it does not hold up the preview callback; the
        // same frame object is shared with that task.
        fragment.executor.submit(new PreviewFrameRunnable(this, frame));
    }
}
