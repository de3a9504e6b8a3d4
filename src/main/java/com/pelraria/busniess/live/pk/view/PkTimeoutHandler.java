/*
 * Timeout handler for the anchor PK view. On any message it does nothing while pkStarted or
 * pkRunning is set; otherwise it clears all pending timeoutHandler messages and calls
 * pushTranscoding.
 */
package com.pelraria.busniess.live.pk.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PkTimeoutHandler extends Handler {
    final AnchorLivePkView anchorView;

    PkTimeoutHandler(final AnchorLivePkView pkView, Looper parmra) {
        super(parmra);
        anchorView = pkView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (anchorView.pkStarted) return;
        if (anchorView.pkRunning) return;
        anchorView.timeoutHandler.removeCallbacksAndMessages(null);
        anchorView.pushTranscoding();
    }
}
