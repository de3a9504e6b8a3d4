/*
 * Hosts the audio call screen: it inflates the layout, binds the intent's call parameters to an
 * AudioChatView and forwards lifecycle events to that view. A caller starts the call at once. A
 * receiver first goes through the shared permission request, whose listener calls startCall back
 * once access is granted.
 */
package com.pelraria.busniess.videochat.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.videochat.ui.view.AudioChatView;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.xyz.qingtian.R;

public class AudioChatActivity extends CommonsChatActivity {
    private AudioChatView chatView;

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected String[] getPermissions() {
        return VideoChatHelper.audioPermissions;
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void startCall() {
        this.chatView.startCall();
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void hangUp() {
        this.chatView.hangUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.chatView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.chatView.onResume();
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void onDestroy() {
        // The view is torn down and the gift animator state set in onCreate is reset before the
        // base onDestroy clears the shared chatActive flag.
        this.chatView.destroy();
        GiftPressAnimator.resetState();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the controller is released as soon as the screen is asked
        // to close, ahead of destroy() in onDestroy.
        this.chatView.release();
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_chat_view);
        initChatView();
        GiftPressAnimator.markPendingReset();
    }

    private void initChatView() {
        AudioChatView audioChatView = (AudioChatView) findViewById(R.id.audio_view);
        this.chatView = audioChatView;
        // bindParam comes first because it hands chatParam to the controller that isCaller() then
        // queries.
        audioChatView.bindParam(this.chatParam);
        if (this.chatView.isCaller()) {
            startCall();
        } else {
            requestChatPermissions();
        }
    }
}
