package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class MicSwitchCallback implements CompleteCallback<Boolean> {
    final LiveInputLayout layout;
    final boolean muted;

    MicSwitchCallback(LiveInputLayout inputLayout, boolean isMuted) {
        this.layout = inputLayout;
        this.muted = isMuted;
    }

    @Override
    public void onComplete(Boolean p) {
        // Only a true result changes the audio or the icon.
        if (p) {
            // muted is the mic's state before the tap (micOn), so true means this switch closes it.
            // For sub live type "3" the recording volume is set instead: 0 when muted is true,
            // 100 when false. Other types mute local audio when muted is true.
            if (TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
                RtcEngineManager.getInstance().setUserVolume2(muted ? 0 : 100);
            } else {
                RtcEngineManager.getInstance().muteLocalAudio(muted);
            }
            // micOn is flipped here and picks the icon for the next change.
            if (layout.micOn) {
                layout.mikeIcon.setImageResource(R.drawable.ic_chat_room_input_mike_off);
                layout.micOn = false;
            } else {
                layout.mikeIcon.setImageResource(R.drawable.ic_chat_room_input_mike);
                layout.micOn = true;
            }
        }
    }
}
