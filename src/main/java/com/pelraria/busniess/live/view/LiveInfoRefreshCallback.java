/*
 * This callback refreshes the family room view from newly fetched live info and ignores results
 * for a different live id. A mode change is pushed to the broadcast view and onLiveModeChanged
 * before the info is stored. Then handleLeaveRoom runs if the view is started. A null result sends
 * a fixed error text through sendInviteCode, but only while the view is started.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.live.type.LiveTypeUtils;

class LiveInfoRefreshCallback implements CompleteCallback<LiveInfo> {
    final FamilyVideoRoomPlayView  roomView;

    LiveInfoRefreshCallback(FamilyVideoRoomPlayView view) {
        this.roomView = view;
    }

    @Override
    public void onComplete(LiveInfo liveInfo) {
        if (liveInfo != null) {
            if (!TextUtils.equals(this.roomView.getCurrentLiveInfo().getId(), liveInfo.getId())) return;
            int n = LiveTypeUtils.resolveLiveMode(liveInfo);
            // The mode is compared with the current info before refreshLiveInfo copies it in. A
            // change also switches the broadcast item type.
            if (this.roomView.getCurrentLiveInfo().getItemViewType() != n) {
                this.roomView.touristBroadcastView.setMode(n);
                this.roomView.onLiveModeChanged(n);
            }
            this.roomView.refreshLiveInfo(liveInfo);
            if (!this.roomView.started) return;
            this.roomView.handleLeaveRoom();
            return;
        }
        // pausedState is not checked on this path, only started.
        if (!this.roomView.started) return;
        this.roomView.sendInviteCode("\u62c9\u53d6\u76f4\u64ad\u8be6\u60c5\u5f02\u5e38");
    }
}
