/*
 * Resumes the owning VideoChatManager's call flow once the RTC engine has been released for an
 * incoming call in the foreground.
 */
package com.pelraria.videochat.call;

import com.pelraria.rtc.engine.RtcDestroyCallback;

class ChatResumeListener implements RtcDestroyCallback {
    final VideoChatManager owner;

    ChatResumeListener(VideoChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.resumeCallFlow();
    }
}
