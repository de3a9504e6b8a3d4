/*
 * This callback applies freshly fetched live info to the play view and restarts the player with
 * the info's pull URL. Results for a different live id are ignored. A null result sends a fixed
 * error text through sendInviteCode.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.live.bean.LiveInfo;

class LiveInfoPlayCallback implements CompleteCallback<LiveInfo> {
    final LiveVideoPlayView  playView;

    LiveInfoPlayCallback(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onComplete(LiveInfo liveInfo) {
        if (liveInfo != null) {
            if (!TextUtils.equals(this.playView.getCurrentLiveInfo().getId(), liveInfo.getId())) return;
            this.playView.refreshLiveInfo(liveInfo);
            // Playback restarts only when the view is started and pausedState is false. The same
            // two checks guard the error text below.
            if (!this.playView.started) return;
            if (this.playView.pausedState) return;
            this.playView.startLivePlayer(liveInfo.getPullUrl());
            return;
        }
        if (!this.playView.started) return;
        if (this.playView.pausedState) return;
        this.playView.sendInviteCode("\u62c9\u53d6\u76f4\u64ad\u8be6\u60c5\u5f02\u5e38");
    }
}
