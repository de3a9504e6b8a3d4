/*
 * Receives engine events in SDK-neutral form; AgoraEventHandler translates Agora callbacks into
 * these calls.
 */
package com.pelraria.rtc.engine;

import java.util.List;

public abstract class RtcEventListener {

    public void onAudioMixingStateChanged(int state, int reasonCode) {}

    public void onAudioRouteChanged(int routing) {}

    public void onAudioVolumeIndication(List<VolumeInfo> speakers) {}

    public void onChannelMediaRelayStateChanged(boolean succeed) {}

    public void onConnectionLost() {}

    public void onConnectionStateChanged(int state) {}

    public void onError(int err) {}

    /**
     * Only this callback is abstract, so every listener must handle a successful join; the rest
     * default to doing nothing.
     */
    public abstract void onJoinChannelSuccess();

    public void onRemoteVideoStateChanged(int uid, int state) {}

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}

    public void onStreamMessage(int uid, int streamId, byte[] data) {}

    public void onStreamPublished(String url, int errorCode) {}

    public void onStreamUnpublished(String url) {}

    public void onUserJoined(int uid) {}

    public void onUserOffline(int uid, int state) {}
}
