/*
 * Clears the voice-recording overlay by hiding it, blanking the icon with a transparent image and
 * emptying the tip text. VoiceRecordCallback posts it one second after an error tip.
 */
package com.pelraria.busniess.im.layout.base;

import android.view.View;

import com.xyz.qingtian.R;

class ClearVoiceTipRunnable implements Runnable {
    final VoiceRecordCallback callback;

    ClearVoiceTipRunnable(VoiceRecordCallback voiceRecordCallback) {
            this.callback = voiceRecordCallback;
    }

    @Override
    public void run() {
            this.callback.chatLayout.voiceRecordingView.setVisibility(View.GONE);
            this.callback.chatLayout.recordingIcon.setImageResource(R.drawable.trans_1px);
            this.callback.chatLayout.recordingTips.setText("");
    }
}
