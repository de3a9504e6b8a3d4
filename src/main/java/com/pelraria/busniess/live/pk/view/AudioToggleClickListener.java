/*
 * Click handler for the opponent audio button. It ignores the click when selfInfo is null or a
 * request is already pending. Otherwise it shows loading, sets pkWaiting and sends the flipped
 * status through LiveRoomApi.setOperator, with an AudioToggleCallback that later resets both.
 */
package com.pelraria.busniess.live.pk.view;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class AudioToggleClickListener implements View.OnClickListener {
    final AnchorLivePkView anchorView;

    AudioToggleClickListener(AnchorLivePkView view) {
        anchorView = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (anchorView.selfInfo == null) return;
        if (anchorView.pkWaiting) return;
        anchorView.showLoading();
        anchorView.pkWaiting = true;
        // Flips the current code: "1" becomes "2", and any other value, including null or "2",
        // becomes "1".
        String statusCode = TextUtils.equals(anchorView.statusCode, "1") ? "2" : "1";
        boolean enable = "2".equals(statusCode);
        String targetUserId = anchorView.selfInfo.getSubtitle();
        LiveRoomApi.setOperator(ChatRoomState.getInstance().getLiveId(), statusCode, new AudioToggleCallback(AudioToggleClickListener.this, targetUserId, enable));
    }
}
