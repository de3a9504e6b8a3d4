/*
 * Permission callback that starts a recording once permission is granted while the voice button is
 * still pressed; the recorder reports back through VideoStateCallback.
 */
package com.pelraria.busniess.im.layout.input;

import android.annotation.SuppressLint;

import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.app.permission.PermissionCallback;

class VoiceRecordListener implements PermissionCallback {
    final VoiceSendTouchListener voiceSendTouchListener;

    VoiceRecordListener(VoiceSendTouchListener listener) {
        this.voiceSendTouchListener = listener;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onGranted() {
        // A grant that comes after release (the permission dialog took the press) starts nothing.
        if (!this.voiceSendTouchListener.pressing) {
            return;
        }
        // recordingVideo is set on the touch listener before the recorder starts.
        this.voiceSendTouchListener.recordingVideo = true;
        VideoPlayerManager.getInstance().startRecord(new VideoStateCallback(this));
    }

    /**
     * A denial changes nothing, so recordingVideo stays as it was.
     */
    @Override
    public void onDenied() {
    }
}
