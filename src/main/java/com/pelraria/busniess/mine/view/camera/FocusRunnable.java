package com.pelraria.busniess.mine.view.camera;

import android.graphics.Point;

/**
 * Focuses the camera on a point of the preview (the lens focuses as a whole here).
 */
class FocusRunnable implements Runnable {
    final CameraContainer container;
    final Point point;

    FocusRunnable(CameraContainer container, Point point) {
        this.container = container;
        this.point = point;
    }

    @Override
    public void run() {
        container.cameraPreview.autoFocus(container.autoFocusCallback);
    }
}
