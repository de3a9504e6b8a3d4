/*
 * Puts the chat layout into its recording display when a voice recording starts. It pauses video
 * playback, shows the overlay on the gray background, starts the animated volume icon and shows
 * the im_str_voice_up_move_cancel tip. The animation it stores in the chat layout is later stopped
 * by HideRecordingRunnable or RecordErrorRunnable.
 */
package com.pelraria.busniess.im.layout.base;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class ShowRecordingRunnable implements Runnable {
    final VoiceRecordCallback callback;

    ShowRecordingRunnable(VoiceRecordCallback voiceRecordCallback) {
            this.callback = voiceRecordCallback;
    }

    @Override
    public void run() {
            VideoPlayerManager.getInstance().pause();

            this.callback.chatLayout.voiceRecordingView.setVisibility(View.VISIBLE);
            this.callback.chatLayout.voiceRecordingView.setBackground(this.callback.chatLayout.grayBackground);
            this.callback.chatLayout.recordingIcon.setImageResource(R.drawable.recording_volume);
            // The cast requires R.drawable.recording_volume to be an AnimationDrawable, or it
            // throws ClassCastException here. The reference is kept on the chat layout so the
            // other runnables can stop it.
            this.callback.chatLayout.typingAnimation = (AnimationDrawable) this.callback.chatLayout.recordingIcon.getDrawable();
            this.callback.chatLayout.typingAnimation.start();
            this.callback.chatLayout.recordingTips.setTextColor(Color.WHITE);
            this.callback.chatLayout.recordingTips.setText(ResourceUtils.getResourceString(R.string.im_str_voice_up_move_cancel));
    }
}
