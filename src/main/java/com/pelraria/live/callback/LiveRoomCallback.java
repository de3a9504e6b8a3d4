package com.pelraria.live.callback;

import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

/**
 * onVolumes delivers a list of VolumeInfo entries, and onVolume a single int value.
 */
public interface LiveRoomCallback {

    void onMute(boolean isMute);

    void onVolumes(List<VolumeInfo> list);

    void onVolume(int volume);

    void onReady();

    void onStop();

}
