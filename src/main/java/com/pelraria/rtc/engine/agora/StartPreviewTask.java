/*
 * Resumes video for RtcVideoPresenter. It re-enables frame preprocessing when a camera manager
 * exists, resumes the renderer, and sets the presenter's active flag to false. The renderer is
 * used without a null check.
 */
package com.pelraria.rtc.engine.agora;

class StartPreviewTask implements Runnable {
    final RtcVideoPresenter controller;

    StartPreviewTask(RtcVideoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.cameraManager != null) {
            controller.cameraManager.getPreprocessor().enablePreProcess(true);
        }
        controller.renderer.resumeRender();
        controller.active = false;
    }
}
