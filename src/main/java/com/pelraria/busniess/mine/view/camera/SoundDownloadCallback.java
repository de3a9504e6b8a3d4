package com.pelraria.busniess.mine.view.camera;

import android.graphics.Point;

/**
 * The phone came to rest after moving: focus again on the middle of the picture.
 */
class SoundDownloadCallback implements ShakeSensor.OnShakeListener {
    final CameraContainer container;

    SoundDownloadCallback(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onShake() {
        container.mainHandler.post(new FocusRunnable(container,
                new Point(container.getWidth() / 2, container.getHeight() / 2)));
    }
}
