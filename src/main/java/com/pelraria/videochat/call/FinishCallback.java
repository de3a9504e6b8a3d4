/*
 * Once the RTC engine reports that it is destroyed, makes sure the user is online and connects the
 * call for the stored activity.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.rtc.engine.RtcDestroyCallback;

/** 完成回调 */
class FinishCallback implements RtcDestroyCallback {
    final VideoChatManager controller;
    final Activity activity;

    FinishCallback(VideoChatManager manager, Activity activity) {
        this.controller = manager;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        controller.ensureOnlineAndConnect(activity);
    }
}
