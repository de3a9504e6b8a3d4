/*
 * Feeds one preview frame's data, width and height into the media recorder, on the executor that
 * PreviewCallback submits it to.
 */
package com.webank.facelight.ui.verify;

import com.webank.record.WeMediaManager;

import wbcf.camera.preview.PreviewFrame;

class PreviewFrameRunnable implements Runnable {
    final PreviewCallback owner;
    final PreviewFrame frame;

    PreviewFrameRunnable(final PreviewCallback owner,
                         final PreviewFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void run() {
        // 将摄像头数据放入到录制视频中
        WeMediaManager.getInstance()
                .onPreviewFrame(frame.getData(), frame.getSize().width,
                        frame.getSize().height);
    }
}
