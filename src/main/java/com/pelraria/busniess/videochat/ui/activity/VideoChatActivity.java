/*
 * Hosts the video call screen, passing start, stop, pause, resume, show and hide to a
 * VideoChatView. Callers start at once; receivers wait for the shared permission flow, which calls
 * startCall on success. The resumed flag lets a late startCall replay the show and resume calls
 * whose lifecycle callbacks already fired before initChat.
 */
package com.pelraria.busniess.videochat.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.videochat.ui.view.VideoChatView;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.xyz.qingtian.R;

public class VideoChatActivity extends CommonsChatActivity {
    private VideoChatView chatView;

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected String[] getPermissions() {
        return VideoChatHelper.cameraPermissions;
    }

    /**
     * Set in onResume and never cleared, so once the activity has resumed, every later startCall
     * also shows and resumes the view.
     */
    private boolean resumed;

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void startCall() {
        this.chatView.initChat();
        // Example: a receiver's permission grant arrives after onStart and onResume have run, so
        // onShow and resume are replayed here after initChat.
        if (this.resumed) {
            this.chatView.onShow();
            this.chatView.resume();
        }
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void hangUp() {
        this.chatView.hangUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        this.chatView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.chatView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.chatView.onShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.chatView.onHide();
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void onDestroy() {
        // finishChat and the gift reset run before the base onDestroy clears chatActive.
        this.chatView.finishChat();
        GiftPressAnimator.resetState();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // stopChat runs when finishing is requested, ahead of finishChat in onDestroy.
        this.chatView.stopChat();
    }

    @Override // com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity
    protected void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_chat_view);
        initChatView();
        GiftPressAnimator.markPendingReset();
    }

    private void initChatView() {
        VideoChatView videoChatView = (VideoChatView) findViewById(R.id.video_view);
        this.chatView = videoChatView;
        videoChatView.setParam(this.chatParam);
        if (this.chatView.isCaller()) {
            startCall();
        } else {
            requestChatPermissions();
        }
    }
}
