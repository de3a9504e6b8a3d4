/*
 * Declares the operations an audio/video call engine exposes, so callers can drive any SDK the
 * same way. Core call steps are abstract and every implementation must provide them: initialise,
 * set the listener, join, preview, mute and destroy. Optional features such as music mixing,
 * stream publishing and track selection have do-nothing defaults, so a subclass overrides only
 * what its SDK supports. RtcEngineManager holds one instance and picks the subclass from the sdk
 * type string.
 */
package com.pelraria.rtc.engine;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.pelraria.busniess.videochat.bean.CallTimeBean;

import org.json.JSONObject;

public abstract class BaseRtcEngine {

    public abstract void destroyEngine(RtcDestroyCallback rtcDestroyCallback);

    /**
     * Default renderer is a plain SurfaceView; an engine whose SDK needs its own view type
     * overrides this.
     */
    public View CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Returns -1 unless overridden, so callers can treat a negative result as "not supported or
     * failed".
     */
    public int addPublishStreamUrl(String url) { return -1;}

    /**
     * -1 by default, meaning no data stream could be created; pass only a non-negative id to
     * sendStreamMessage.
     */
    public int createMusicStreamId() {return -1;}

    public abstract void enableCamera(boolean enable);

    public void enableCustomVideoProcessing() {}

    public void enableInEarMonitoring(boolean enable) {}

    public abstract void enableSpeaker(boolean enable);

    /**
     * Position and duration report 0 when the engine has no music mixing.
     */
    public int getAudioMixingCurrentPosition() {return 0;}

    public int getAudioMixingDuration() {return 0;}

    /**
     * RtcEngineManager compares this value with "1" to decide whether the live engine is the Agora
     * one.
     */
    public abstract String getSdkType();

    public abstract void initializeEngine();

    public abstract int joinChannel(JoinConfig joinConfig);

    public abstract void leaveRoom();

    public void leaveRoom(String str) {}

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract void muteLocalVideoStream(boolean mute);

    public void muteMicrophone(boolean mute) {}

    public void muteRemoteAudioStream(int uid, boolean mute) {}

    public abstract void removeEventHandler();

    public void removePublishStreamUrl(String url) {}

    public void pauseKtvMusic() {}

    public void playKtvMusic(String path) {}

    public void resumeKtvMusic() {}

    public void seek(long position) {}

    public void selectAudioTrack(boolean left, boolean isDual) {}

    public void sendStreamMessage(int streamId, JSONObject jsonObject) {}

    public void setAudioConfig() {}

    public void setAudioEffectPreset(int part, int coefficient) {}

    public void setAudioMixingPitch(int progress) {}

    public void setClientRole(int role) {}

    public abstract void setEnableAudioVolumeIndication(boolean isOpen);

    public abstract void setEventHandler(RtcEventListener rtcEventHandler);

    public void setMusicVolume(int volume) {}

    public abstract void setUserVolume(int volume);

    public abstract void setVideoConfig(CallTimeBean callTimeBean);

    public abstract void setupRemoteVideo(String uid, View view);

    public abstract void startPreview(View view);

    public void startPublishingStream(String url) {}

    public void stopKtvMusic() {}

    public void stopPlayingStream(String url) {}

    public abstract void stopPreview();

    public void useFrontCamera(boolean front) {}
}
