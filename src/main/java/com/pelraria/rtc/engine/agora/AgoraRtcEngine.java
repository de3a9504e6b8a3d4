/*
 * Runs calls through the Agora RtcEngine behind the BaseRtcEngine interface. initializeEngine
 * creates the SDK engine with the app id resource and this object's AgoraEventHandler. Every other
 * method checks the rtcEngine field and quietly does nothing, or returns -1 or 0, when it is null:
 * before initialisation, after a failed create, or after destroyEngine. setEventHandler should run
 * once the engine exists, because it registers the SDK handler only if rtcEngine is non-null.
 * destroyEngine tears down on a pool thread and reports completion through EngineDestroyTask and
 * EngineFinishTask.
 */
package com.pelraria.rtc.engine.agora;

import android.content.Context;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.module.beauty.processor.FrameObserver;
import com.pelraria.rtc.engine.BaseRtcEngine;
import com.pelraria.rtc.engine.JoinConfig;
import com.pelraria.rtc.engine.RtcDestroyCallback;
import com.pelraria.rtc.engine.RtcEventListener;
import com.xyz.qingtian.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.models.DataStreamConfig;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONObject;

public class AgoraRtcEngine extends BaseRtcEngine {
    private RtcEngine rtcEngine;
    private FrameObserver frameObserver;
    /**
     * One handler per engine object, so removeEventHandler can detach exactly the instance that
     * setEventHandler added.
     */
    private final IRtcEngineEventHandler eventHandler = new AgoraEventHandler(this);
    /**
     * Package-private so AgoraEventHandler can read the current listener on each callback.
     */
    RtcEventListener eventListener;

    public View CreateRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public int configureLiveTranscoding(LiveTranscoding transcoding) {
        if (rtcEngine != null) {
            return rtcEngine.setLiveTranscoding(transcoding);
        }
        return -1;
    }

    public void configureAudioProfile() {
        if (this.rtcEngine != null) {
            // Profile 4 and scenario 3 are passed straight to the SDK; setAudioConfig uses profile
            // 5 with the same scenario.
            this.rtcEngine.setAudioProfile(4, 3);
        }
    }

    public void setVideoSource(IVideoSource videoSource) {
        if (rtcEngine != null) {
            rtcEngine.setVideoSource(videoSource);
        }
    }

    public void startMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (rtcEngine != null) {
            rtcEngine.startChannelMediaRelay(configuration);
        }
    }

    public int addPublishStreamUrl(String url) {
        if (rtcEngine != null) {
            // The second argument asks the SDK to use the transcoding set by
            // configureLiveTranscoding for this URL.
            return rtcEngine.addPublishStreamUrl(url, true);
        }
        return -1;
    }

    public void stopMediaRelay() {
        if (rtcEngine != null) {
            rtcEngine.stopChannelMediaRelay();
        }
    }

    public int createMusicStreamId() {
        if (rtcEngine != null) {
            DataStreamConfig config = new DataStreamConfig();
            // The stream is marked ordered and synced with audio, so messages from
            // sendStreamMessage arrive in order alongside the mixed music.
            config.syncWithAudio = true;
            config.ordered = true;
            return rtcEngine.createDataStream(config);
        }
        return -1;
    }

    @Override
    public void destroyEngine(RtcDestroyCallback listener) {
        if (rtcEngine != null) {
            // RtcEngine.destroy() runs on a pool thread; the listener is called later on the main
            // thread, not within this call.
            ThreadPools.execute(new EngineDestroyTask(this, listener));
            rtcEngine = null;
        } else if (listener != null) {
            listener.onFinish();
        }
        rtcEngine = null;
    }

    @Override
    public void enableCamera(boolean enable) {
        if (rtcEngine != null) {
            if (enable) {
                rtcEngine.enableVideo();
            } else {
                rtcEngine.disableVideo();
            }
        }
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableInEarMonitoring(enable);
        }
    }

    @Override
    public void enableSpeaker(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(enable);
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getAudioMixingDuration() {
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingDuration();
        }
        return 0;
    }

    @Override
    public String getSdkType() {
        return "1";
    }

    @Override
    public void initializeEngine() {
        try {
            // Any exception is printed and swallowed, leaving rtcEngine null; later calls then do
            // nothing, and joinChannel returns -1.
            rtcEngine = RtcEngine.create(AppGlobals.getContext(), ResourceUtils.getResourceString(R.string.agora_app_id), eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int joinChannel(JoinConfig joinConfig) {
        if (rtcEngine != null) {
            // Channel profile, dual-stream mode, recording volume and role must be set before
            // joinChannel so the join uses them; the uid comes from JoinConfig, 0 if it was never
            // set.
            rtcEngine.setChannelProfile(1);
            rtcEngine.enableDualStreamMode(true);
            setUserVolume(100);
            setClientRole(joinConfig.getClientRole());
            return rtcEngine.joinChannel(joinConfig.getToken(), joinConfig.getChannelName(),
                    joinConfig.getOptionalInfo(), joinConfig.getUid());
        }
        return -1;
    }

    @Override
    public void leaveRoom() {
        if (this.rtcEngine != null) {
            this.rtcEngine.leaveChannel();
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalVideoStream(mute);
        }
    }

    @Override
    public void muteRemoteAudioStream(int uid, boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteRemoteAudioStream(uid, mute);
        }
    }

    @Override
    public void removeEventHandler() {
        if (rtcEngine != null) {
            rtcEngine.removeHandler(this.eventHandler);
        }
    }

    @Override
    public void removePublishStreamUrl(String url) {
        if (rtcEngine != null) {
            rtcEngine.removePublishStreamUrl(url);
        }
    }

    @Override
    public void playKtvMusic(String path) {
        if (rtcEngine != null) {
            // Arguments are loopback false, replace false and a cycle count of 1, so the file
            // plays once.
            rtcEngine.startAudioMixing(path, false, false, 1);
        }
    }

    @Override
    public void pauseKtvMusic() {
        if (rtcEngine != null) {
            rtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public void resumeKtvMusic() {
        if (rtcEngine != null) {
            rtcEngine.resumeAudioMixing();
        }
    }

    @Override
    public void stopKtvMusic() {
        if (rtcEngine != null) {
            rtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void seek(long position) {
        if (rtcEngine != null) {
            // The long position is narrowed to int; values beyond Integer.MAX_VALUE wrap around.
            rtcEngine.setAudioMixingPosition((int) position);
        }
    }

    @Override
    public void selectAudioTrack(boolean left, boolean isDual) {
        if (this.rtcEngine == null) {
            return;
        }
        // A dual-mono file picks its left or right channel through the dual-mono mode; otherwise
        // left selects track index 0 and right selects index 1.
        if (isDual) {
            rtcEngine.setAudioMixingDualMonoMode(Constants.AudioMixingDualMonoMode.getValue(
                    left ? Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_L : Constants.AudioMixingDualMonoMode.AUDIO_MIXING_DUAL_MONO_R));
        } else {
            rtcEngine.selectAudioTrack(left ? 0 : 1);
        }
    }

    @Override
    public void sendStreamMessage(int streamId, JSONObject msg) {
        if (rtcEngine != null) {
            try {
                // Writes "duration" and "time" into the caller's JSONObject, so the object is
                // changed in place. If either put fails, the message is still sent without that
                // key.
                msg.put("duration", rtcEngine.getAudioMixingDuration());
                msg.put("time", rtcEngine.getAudioMixingCurrentPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // toString().getBytes() uses the platform default charset.
            rtcEngine.sendStreamMessage(streamId, msg.toString().getBytes());

        }
    }

    @Override
    public void setAudioConfig() {
        if (rtcEngine != null) {
            // The profile is set whether or not the parameter JSON below is built; an exception
            // while building it skips only setParameters.
            rtcEngine.setAudioProfile(5, 3);
            JSONObject parameter = new JSONObject();
            try {
                // 开启耳返音效
                parameter.put("che.audio.aec.aggressiveness", 2);
                parameter.put("che.video.android_codec_parameter_exynos", 1);
                parameter.put("che.audio.bitrate.force", 128000);
                parameter.put("che.audio.specify.codec", "HEAAC_2ch");
                parameter.put("che.audio.morph.earsback", true);
                rtcEngine.setParameters(parameter.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAudioEffectPreset(int part, int coefficient) {
        if (rtcEngine != null) {
            // Part 0 sets preset 0 with no parameters; any other part is applied as the preset.
            if (part == 0) {
                rtcEngine.setAudioEffectPreset(0);
            } else {
                rtcEngine.setAudioEffectPreset(part);
                // Only this one preset value also receives the caller's coefficient as its first
                // parameter; for every other part the coefficient is ignored.
                if (part == 33622016) {
                    rtcEngine.setAudioEffectParameters(33622016, coefficient, 0);
                }
            }
        }
    }

    public void setAudioMixingPitch(int progress) {
        if (rtcEngine != null) {
            rtcEngine.setAudioMixingPitch(progress);
        }
    }

    @Override
    public void setClientRole(int role) {
        if (rtcEngine != null) {
            // Roles equal to the SDK's broadcaster or audience constants go through unchanged. Any
            // other value joins as audience with audienceLatencyLevel 1, and JoinConfig's default
            // of 1 is sent through this same check.
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            } else if (role == Constants.CLIENT_ROLE_AUDIENCE) {
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            } else {
                ClientRoleOptions options = new ClientRoleOptions();
                options.audienceLatencyLevel = 1;
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, options);
            }
        }
    }

    @Override
    public void setEnableAudioVolumeIndication(boolean isOpen) {
        if (rtcEngine != null) {
            // Asks for a volume report every 1000 ms with smoothing 3; isOpen is passed as the
            // SDK's third flag.
            rtcEngine.enableAudioVolumeIndication(1000, 3, isOpen);
        }
    }

    /**
     * The observer of local video frames (the camera preview's); the stand-in engine hands out no
     * frames, so it is only kept.
     */
    public void setVideoFrameListener(FrameObserver observer) {
        frameObserver = observer;
    }

    @Override
    public void setEventHandler(RtcEventListener rtcEventHandler) {
        eventListener = rtcEventHandler;
        // The handler is removed before it is added, so repeated calls do not register it twice.
        // The listener is stored even when rtcEngine is null, but no SDK handler is then attached.
        removeEventHandler();
        if (rtcEngine != null) {
            rtcEngine.addHandler(this.eventHandler);
        }
    }

    @Override
    public void setUserVolume(int volume) {
        if (rtcEngine != null) {
            // Sets the recording signal volume; joinChannel sets it to 100 each time it joins.
            rtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    @Override
    public void setMusicVolume(int volume) {
        if (rtcEngine != null) {
            rtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void setVideoConfig(CallTimeBean callTimeBean) {
        if (rtcEngine != null) {
            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions();
            videoDimensions.width = callTimeBean.duration;
            videoDimensions.height = callTimeBean.talkDuration;
            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(videoDimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        }
    }

    @Override
    public void setupRemoteVideo(String uid, View remoteSurfaceView) {
        if (remoteSurfaceView != null && rtcEngine != null) {
            // The uid string is converted with StringUtils2.toInt before it goes to the SDK
            // canvas; a null view skips setup entirely.
            rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurfaceView, 1, StringUtils2.toInt(uid)));
        }
    }

    @Override
    public void startPreview(View localVideo) {
        if (rtcEngine != null) {
            // The view argument is not used; the SDK starts its own preview.
            rtcEngine.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (rtcEngine != null) {
            rtcEngine.stopPreview();
        }
    }
}
