/*
 * Ends the recording display after a recording finishes by stopping the volume animation, then
 * hiding the overlay and resetting its icon and tip text.
 */
package com.pelraria.busniess.im.layout.base;

import android.view.View;

import com.xyz.qingtian.R;

/**
 * VoiceRecordCallback posts it with a 500 ms delay on result code 2.
 */
class HideRecordingRunnable implements Runnable {
    final VoiceRecordCallback callback;

    HideRecordingRunnable(VoiceRecordCallback voiceRecordCallback) {
            this.callback = voiceRecordCallback;
    }

    @Override
    public void run() {
            this.callback.chatLayout.typingAnimation.stop();
            this.callback.chatLayout.voiceRecordingView.setVisibility(View.GONE);
            this.callback.chatLayout.recordingIcon.setImageResource(R.drawable.trans_1px);
            this.callback.chatLayout.recordingTips.setText("");
    }
}
