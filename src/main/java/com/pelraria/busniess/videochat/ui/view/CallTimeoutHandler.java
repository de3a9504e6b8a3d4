/*
 * Handler bound to the given looper that shows a poor call quality error toast for every message
 * it gets, whatever its what value; VideoChatView sends it delayed and removes it once remote
 * video arrives.
 */
package com.pelraria.busniess.videochat.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.toast.UserErrorToaster;

class CallTimeoutHandler extends Handler {
    final VideoChatView videoChatView;

    CallTimeoutHandler(VideoChatView view, Looper looper) {
        super(looper);
        videoChatView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserErrorToaster.showErrorMessage("通讯质量不佳!");
    }
}
