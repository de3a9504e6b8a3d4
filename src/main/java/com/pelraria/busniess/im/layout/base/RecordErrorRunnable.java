/*
 * Shows a failure state in the voice-recording overlay. It stops the volume animation, sets the
 * short-length icon and white tip text, and picks the message from the result code.
 * VoiceRecordCallback posts it for codes 4 and 5 and clears the overlay a second later.
 */
package com.pelraria.busniess.im.layout.base;

import android.graphics.Color;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class RecordErrorRunnable implements Runnable {
    final VoiceRecordCallback callback;
    final int resultCode;

    RecordErrorRunnable(VoiceRecordCallback voiceRecordCallback, int resultCode) {
            this.callback = voiceRecordCallback;
            this.resultCode = resultCode;
    }

    @Override
    public void run() {
            this.callback.chatLayout.typingAnimation.stop();
            this.callback.chatLayout.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
            this.callback.chatLayout.recordingTips.setTextColor(Color.WHITE);
            // Code 4 shows the too-short message. Any other code, which from VoiceRecordCallback
            // can only be 5, shows the generic error message.
            if (this.resultCode == 4) {
                this.callback.chatLayout.recordingTips.setText(ResourceUtils.getResourceString(R.string.im_str_voice_record_short));
            } else {
                this.callback.chatLayout.recordingTips.setText(ResourceUtils.getResourceString(R.string.im_str_voice_record_error));
            }
    }
}
