/*
 * Pauses video for RtcVideoPresenter. It pauses the renderer and sets the active flag to true.
 * When a camera manager exists, it stops capture and disables preprocessing; the renderer is used
 * without a null check.
 */
package com.pelraria.rtc.engine.agora;

class StopPreviewTask implements Runnable {
    final RtcVideoPresenter controller;

    StopPreviewTask(RtcVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.renderer.pauseRender();
        controller.active = true;
        if (controller.cameraManager != null) {
            controller.cameraManager.stopCapture();
            controller.cameraManager.getPreprocessor().enablePreProcess(false);
        }
    }
}
