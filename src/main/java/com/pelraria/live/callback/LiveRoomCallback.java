package com.pelraria.live.callback;

import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

/**
 * A broadcast's push state as LivePushController's engine adapter (RoomEventAdapter) reports it:
 * the stream started, its push retried or failed, speaking volumes, the connection state, and a
 * lost connection.
 */
public interface LiveRoomCallback {

    void onLiveStatusChanged(boolean retrying);

    void onPublishStarted();

    void onVolumeChanged(List<VolumeInfo> volumes);

    void onConnectionStateChanged(int state);

    void onConnectionLost();
}
