/*
 * Shows the about-to-cancel state of the recording overlay, posted by VoiceRecordCallback on
 * result code 3, using the pink background, the cancel icon and the cancel tip.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class VoiceCancelRunnable implements Runnable {
    final VoiceRecordCallback callback;

    VoiceCancelRunnable(VoiceRecordCallback voiceRecordCallback) {
            this.callback = voiceRecordCallback;
    }

    @Override
    public void run() {
            // It neither stops typingAnimation nor resets the text color. Only
            // HideRecordingRunnable or RecordErrorRunnable stops the animation.
            this.callback.chatLayout.voiceRecordingView.setBackground(this.callback.chatLayout.pinkBackground);
            this.callback.chatLayout.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
            this.callback.chatLayout.recordingTips.setText(ResourceUtils.getResourceString(R.string.im_str_voice_voice_up_cancel));
    }
}
