/*
 * Forwards the recorder's result flag from VideoPlayerManager to the input layout's
 * onRecordComplete, reaching the layout through VoiceRecordListener and its
 * VoiceSendTouchListener.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.video.VideoPlayerManager;

class VideoStateCallback implements VideoPlayerManager.VideoCallback {
    final VoiceRecordListener voiceRecordListener;

    VideoStateCallback(VoiceRecordListener listener) {
        this.voiceRecordListener = listener;
    }

    @Override
    public void onResult(Boolean state) {
        this.voiceRecordListener.voiceSendTouchListener.inputLayout.onRecordComplete(state);
    }
}
