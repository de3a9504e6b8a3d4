/*
 * Drives hold-to-talk on the voice button. A press shows the release-to-send label and requests
 * storage and audio permissions. Dragging up more than 100 px switches to release-to-cancel and
 * back. Release or cancel restores the button and stops a video recording if one is flagged.
 * VoiceRecordListener is given this listener when the permissions are requested.
 */
package com.pelraria.busniess.im.layout.input;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

// 发送消息
class VoiceSendTouchListener implements View.OnTouchListener{
    final CustomInputLayout inputLayout;
    /**
     * Set false on every press and checked on release; when it is true, release stops the
     * recording through VideoPlayerManager and clears it.
     */
    boolean recordingVideo;
    // True from press to release, so a permission granted after release starts no recording.
    boolean pressing;

    VoiceSendTouchListener(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImLogger.i(CustomInputLayout.TAG, "mSendAudioButton onTouch action:" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts out cancelled. The first MOVE within 100 px clears it, and release works
                // it out again from the final position.
                inputLayout.recordCancelled = true;

                // The Y position at press is the base that every later drag and release check
                // measures from.
                inputLayout.lastTouchY = event.getY();
                inputLayout.voiceText.setBackground(inputLayout.translucentBackground);
                if (inputLayout.chatInputHandler != null) {
                    inputLayout.chatInputHandler.onRecordResult(1);
                    inputLayout.voiceText.setText(ResourceUtils.getResourceString(R.string.im_str_voice_loosen_send));
                }
                String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO};
                recordingVideo = false;
                pressing = true;
                // Permissions are requested again on every press, with pressing already true.
                PermissionManager.getInstance().requestPermissions(inputLayout.activity, permissions, new VoiceRecordListener(this));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // For example, a press at y=500 and a release at y=380 gives -120, which is below
                // -100, so the recording counts as cancelled. A release at y=450 gives -50, so it
                // does not.
                inputLayout.recordCancelled = event.getY() - inputLayout.lastTouchY < -100;
                pressing = false;
                inputLayout.voiceText.setBackground(inputLayout.voiceTextBackground);
                if (inputLayout.chatInputHandler != null) {
                    inputLayout.chatInputHandler.onRecordResult(2);
                    inputLayout.voiceText.setText(ResourceUtils.getResourceString(R.string.im_str_voice_hold_down_text));
                }
                if (recordingVideo) {
                    VideoPlayerManager.getInstance().stopRecord();
                    recordingVideo = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // This uses the same 100 px upward threshold as release, so the label shown while
                // dragging matches what release will decide.
                if (event.getY() - inputLayout.lastTouchY < -100) {
                    inputLayout.recordCancelled = true;
                    if (inputLayout.chatInputHandler != null) {
                        inputLayout.chatInputHandler.onRecordResult(3);
                        inputLayout.voiceText.setText(ResourceUtils.getResourceString(R.string.im_str_voice_loosen_cancel));
                    }
                } else {
                    // Back inside the threshold, code 1 and the send label are shown only when the
                    // state was cancelled, so repeated MOVE events don't send it again each time.
                    if (inputLayout.recordCancelled && inputLayout.chatInputHandler != null) {
                        inputLayout.chatInputHandler.onRecordResult(1);
                        inputLayout.voiceText.setText(ResourceUtils.getResourceString(R.string.im_str_voice_loosen_send));
                    }
                    inputLayout.recordCancelled = false;
                }
                break;
            default:
                break;
        }

        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
