/*
 * Turns engine events into calls on the RtcEngineManager's callback listener. Route, mixing-state,
 * stream-message and remote-video events are forwarded at once on the calling thread and are
 * dropped while callback is null. Volume, relay, join-success, error, offline and user-joined
 * events are wrapped in small task objects and posted to the manager's main-looper handler, so
 * they run later on the main thread.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.rtc.engine.RtcEventListener;
import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

class ChatRoomEventHandler extends RtcEventListener {
    final RtcEngineManager manager;

    ChatRoomEventHandler(RtcEngineManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioRouteChanged(int a) {
        if (manager.callback != null) {
            manager.callback.onStatusChanged(a);
        }
    }

    @Override
    public void onAudioMixingStateChanged(int a, int b) {
        if (manager.callback != null) {
            manager.callback.onSeatChanged(a, b);
        }
    }

    @Override
    public void onStreamMessage(int a, int b, byte[] bytes) {
        if (manager.callback != null) {
            manager.callback.onDataReceived(a, b, bytes);
        }
    }

    @Override
    public void onAudioVolumeIndication(List<VolumeInfo> volumeInfoList) {
        // The superclass hook runs synchronously here; only the follow-up notification is deferred
        // to the main thread.
        super.onAudioVolumeIndication(volumeInfoList);
        Runnable r = new ListNotifyTask(this, volumeInfoList);
        manager.handler.post(r);
    }

    @Override
    public void onChannelMediaRelayStateChanged(boolean a) {
        Runnable r = new BoolNotifyTask(this, a);
        manager.handler.post(r);
    }

    @Override
    public void onJoinChannelSuccess() {
        Runnable r = new EmptyNotifyTask(this);
        manager.handler.post(r);
    }

    /**
     * The mapping is kept as written: a remote video state change reaches the callback as
     * onUserJoined, with both ints unchanged.
     */
    @Override
    public void onRemoteVideoStateChanged(int a, int b) {
        if (manager.callback != null) {
            manager.callback.onUserJoined(a, b);
        }
    }

    @Override
    public void onError(int i) {
        super.onError(i);
        Runnable r = new IntNotifyTask(this, i);
        manager.handler.post(r);
    }

    @Override
    public void onUserOffline(int a, int b) {
        super.onUserOffline(a, b);
        Runnable r = new TwoIntNotifyTask(this, a, b);
        manager.handler.post(r);
    }

    @Override
    public void onUserJoined(int i) {
        Runnable r = new IntZeroNotifyTask(this, i);
        manager.handler.post(r);
    }
}
