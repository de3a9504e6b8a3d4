/*
 * Completion handler for lighting status "0": true stores status "1" and shows the stop icon; true
 * or false alike then clears burstPending, which reopens the tap guard.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class LightOnCallback implements CompleteCallback<Boolean> {
    final BurstLightClickListener owner;

    LightOnCallback(BurstLightClickListener burstLightClickListener) {
        owner = burstLightClickListener;
    }

    @Override
    public void onComplete(Boolean flag) {
        if (flag) {
            ChatRoomState.getInstance().getLiveInfo().setLightingStatus("1");
            owner.view.burstLightImage.setImageResource(R.drawable.ic_audio_burst_stop);
        }
        owner.view.burstPending = false;
    }
}
