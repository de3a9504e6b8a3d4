/*
 * Handles taps on the burst-light icon by starting one lighting request at a time, chosen by the
 * room's current lighting status.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class BurstLightClickListener implements View.OnClickListener {
    final FamilyVideoBlindDateBurstLightAllTouristSeatView view;

    BurstLightClickListener(FamilyVideoBlindDateBurstLightAllTouristSeatView videoBlindDateBurstLightAllTouristSeatView) {
        view = videoBlindDateBurstLightAllTouristSeatView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A tap while a request is still running only shows a loading message.
        if (view.burstPending) {
            UserErrorToaster.showErrorMessage("加载中...");
            return;
        } else {
            view.burstPending = true;
            // Status "0" takes the request whose callback sets "1"; any other value, null
            // included, takes the one that sets "0".
            if (TextUtils.equals("0", ChatRoomState.getInstance().getLiveInfo().getLightingStatus())) {
                LiveRoomApi.fetchLiveEnded(ChatRoomState.getInstance().getLiveId(), new LightOnCallback(this));
            } else {
                LiveRoomApi.fetchHostFlag(ChatRoomState.getInstance().getLiveId(), new LightOffCallback(this));
            }
        }
    }
}
