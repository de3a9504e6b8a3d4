package com.pelraria.rtc.engine;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.pelraria.busniess.videochat.bean.CallTimeBean;

import org.json.JSONObject;

/**
 * Common face of the RTC engines. Optional features default to no-ops; int results use -1 for
 * failure and 0 for mixing times when unsupported.
 */
public abstract class BaseRtcEngine {

    /**
     * RtcEngineManager hands its caller's callback through here, so an implementation should call
     * onFinish once teardown ends, also when nothing is left to destroy.
     */
    public abstract void destroyEngine(RtcDestroyCallback rtcDestroyCallback);

    /**
     * Plain SurfaceView unless an engine needs its own renderer view.
     */
    public View CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int addPublishStreamUrl(String str) { return -1;}

    public int createMusicStreamId() {return -1;}

    public abstract void enableCamera(boolean z);

    public void enableCustomVideoProcessing() {}

    public void enableInEarMonitoring(boolean z) {}

    public abstract void enableSpeaker(boolean z);

    public int getAudioMixingCurrentPosition() {return 0;}

    public int getAudioMixingDuration() {return 0;}

    public abstract String getSdkType();

    public abstract void initializeEngine();

    public abstract int joinChannel(JoinConfig joinConfig);

    public abstract void leaveRoom();

    public void leaveRoom(String str) {}

    public abstract void muteLocalAudioStream(boolean z);

    public abstract void muteLocalVideoStream(boolean z);

    public void muteMicrophone(boolean z) {}

    public void muteRemoteAudioStream(int i, boolean z) {}

    public abstract void removeEventHandler();

    public void removePublishStreamUrl(String str) {}

    public void pauseKtvMusic() {}

    public void playKtvMusic(String str) {}

    public void resumeKtvMusic() {}

    public void seek(long j) {}

    public void selectAudioTrack(boolean z, boolean z2) {}

    public void sendStreamMessage(int i, JSONObject jsonObject) {}

    public void setAudioConfig() {}

    public void setAudioEffectPreset(int part, int coefficient) {}

    public void setAudioMixingPitch(int progress) {}

    public void setClientRole(int i) {}

    public abstract void setEnableAudioVolumeIndication(boolean isOpen);

    public abstract void setEventHandler(RtcEventListener rtcEventHandler);

    public void setMusicVolume(int i) {}

    public abstract void setUserVolume(int i);

    public abstract void setVideoConfig(CallTimeBean callTimeBean);

    public abstract void setupRemoteVideo(String str, View view);

    public abstract void startPreview(View view);

    public void startPublishingStream(String url) {}

    public void stopKtvMusic() {}

    public void stopPlayingStream(String url) {}

    public abstract void stopPreview();

    public void useFrontCamera(boolean z) {}
}
