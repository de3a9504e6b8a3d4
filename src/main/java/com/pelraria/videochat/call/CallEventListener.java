/*
 * Turns lifecycle events of the call page into actions on the shared VideoChatManager. When the
 * page is shown, the manager checks the receiver and connects for this activity. When the page is
 * hidden, destroyed or cancelled, the manager's callListener, if set, is told the call was
 * rejected with the shared chatParam, and then call state is reset. Cancelling also tags chatParam
 * with log code 1104 and reports call end before the reset.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.videochat.callback.ChatPageListener;
import com.pelraria.videochat.call2.VideoCallLogger;

/** 通话页事件监听 */
class CallEventListener implements ChatPageListener {
    final VideoChatManager controller;
    final Activity activity;

    CallEventListener(VideoChatManager manager, Activity activity) {
        this.controller = manager;
        this.activity = activity;
    }

    @Override
    public void onShow() {
        controller.checkReceiverAndConnect(activity);
    }

    @Override
    public void onHide() {
        if (controller.callListener != null) {
            controller.callListener.onCallRejected(controller.chatParam);
        }
        controller.resetCallState();
    }

    @Override
    public void onActivityDestroy() {
        if (controller.callListener != null) {
            controller.callListener.onCallRejected(controller.chatParam);
        }
        controller.resetCallState();
    }

    @Override
    public void onCancel() {
        if (controller.callListener != null) {
            controller.callListener.onCallRejected(controller.chatParam);
        }
        // The code must be on chatParam before reportCallEnd reads it, and both run before
        // resetCallState so the report still sees this call's parameters.
        controller.chatParam.setLogCode("1104");
        VideoCallLogger.reportCallEnd(controller.chatParam);
        controller.resetCallState();
    }
}
