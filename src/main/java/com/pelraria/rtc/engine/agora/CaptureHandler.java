/*
 * Restarts camera capture for RtcVideoPresenter when it receives a message on its looper. Every
 * message is handled the same way, and its contents are ignored.
 */
package com.pelraria.rtc.engine.agora;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CaptureHandler extends Handler {
    final RtcVideoPresenter controller;

    CaptureHandler(RtcVideoPresenter controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Clears everything pending on the presenter's main handler, then starts capture only if
        // the presenter is both resumed and active.
        controller.mainHandler.removeCallbacksAndMessages(null);
        if (controller.resumed && controller.active) {
            controller.startCameraCapture();
        }
    }
}
