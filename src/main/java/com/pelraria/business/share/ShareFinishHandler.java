/*
 * Handler that, on any message, finishes the QQShareActivity it holds unless that activity is
 * already finishing or destroyed; the message's code and data are ignored.
 */
package com.pelraria.business.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShareFinishHandler extends Handler {
    private final QQShareActivity activity;

    ShareFinishHandler(QQShareActivity qQShareActivity, Looper looper) {
        super(looper);
        this.activity = qQShareActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!this.activity.isFinishingOrDestroyed()) {
            this.activity.finish();
        }
    }
}
