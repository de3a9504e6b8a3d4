/*
 * Reacts to camera capture state for RtcVideoPresenter: on a capture error it stops the camera
 * manager's capture. First-frame and closed events are ignored.
 */
package com.pelraria.rtc.engine.agora;

import io.agora.capture.video.camera.VideoCapture;

class CaptureStateAdapter implements VideoCapture.VideoCaptureStateListener {
    final RtcVideoPresenter controller;

    CaptureStateAdapter(RtcVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onFirstCapturedFrame(int width, int height) {
    }

    @Override
    public void onCameraCaptureError(int error, String message) {
        controller.cameraManager.stopCapture();
    }

    @Override
    public void onCameraClosed() {
    }
}
