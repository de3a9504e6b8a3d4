package com.pelraria.busniess.live.activity;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.videochat.callback.CallStateListener;

/**
 * 通话接通 -> 以当前直播 id 请求接口
 *
 * Classification: Call answered listener
 */
class LiveDataRefreshListener implements CallStateListener {
    final LivePlayActivity activity;

    LiveDataRefreshListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswered() {
        // The request needs both a playing page and its LiveInfo; if either is missing, nothing is
        // sent.
        if (activity.playView != null) {
            // Check current LiveInfo != null
            LiveInfo current = activity.playView.getCurrentLiveInfo();
            if (current != null) {
                // Request via API, result ignored
                LiveRoomApi.fetchWithZeroRetry(current.getId(), new NoOpStringCallback(this));
            }
        }
    }

    /**
     * Hang-up sends no request.
     */
    @Override
    public void onHangUp() {
        // no-op
    }
}
