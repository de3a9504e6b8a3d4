/*
 * Resumes the owning VideoChatManager's call flow once the RTC engine has been released, when a
 * call pending in the background is picked up.
 */
package com.pelraria.videochat.call;

import com.pelraria.rtc.engine.RtcDestroyCallback;

class ChatBackgroundListener implements RtcDestroyCallback {
    final VideoChatManager owner;

    ChatBackgroundListener(VideoChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.resumeCallFlow();
    }
}
