package com.pelraria.busniess.mine.view.camera;

import android.graphics.Point;

/**
 * The preview runs: focus once on the middle of the picture.
 */
class CameraPrepareListener implements CameraPreview.OnCameraPrepareListener {
    final CameraContainer container;

    CameraPrepareListener(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onPrepare() {
        container.mainHandler.post(new FocusRunnable(container,
                new Point(container.getWidth() / 2, container.getHeight() / 2)));
    }
}
