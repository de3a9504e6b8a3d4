/*
 * Runs on the main looper whatever thread builds it. Message 0, which AutoFocusListener sends a
 * second after a failed focus, asks the preview to focus again with the container's callback.
 */
package com.pelraria.busniess.mine.view.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 focuses the camera again.
 */
class FocusHandler extends Handler {
    final CameraContainer container;

    FocusHandler(CameraContainer container) {
        super(Looper.getMainLooper());
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code does nothing.
        if (msg.what == 0) {
            container.cameraPreview.autoFocus(container.autoFocusCallback);
        }
    }
}
