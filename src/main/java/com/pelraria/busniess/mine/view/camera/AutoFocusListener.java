package com.pelraria.busniess.mine.view.camera;

import android.hardware.Camera;

/**
 * A focus that did not hold is tried again a second later (FocusHandler).
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
    final CameraContainer container;

    AutoFocusListener(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        container.focusHandler.removeMessages(0);
        if (!success) {
            container.focusHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
