/*
 * Delegates room audio, video, music and relay calls to the AgoraRtcEngine held by the shared
 * engine registry, fetching it again on every call. Three join methods set the engine up
 * differently before joinChannel. Only joinRoomWithRole runs initEngine, which attaches
 * ChatRoomEventHandler; that handler reads the callback field and posts work through the
 * main-looper handler field. leaveChatRoom detaches the handler again.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chatroom.callback.ChatRoomEventListener;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.rtc.engine.JoinConfig;
import com.pelraria.rtc.engine.RtcEventListener;
import com.pelraria.rtc.engine.agora.AgoraRtcEngine;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONObject;

/**
 * Singleton wrapper around the engine that the rtc.engine RtcEngineManager holds under key "1". The event
 * handler is created once here and attached to the engine only by initEngine.
 */
public class RtcEngineManager {

    /**
     * Main-looper handler that ChatRoomEventHandler posts its deferred notifications to.
     */
    Handler handler;
    private static RtcEngineManager instance;
    private final RtcEventListener eventHandler;

    /**
     * Null until setCallback; ChatRoomEventHandler checks it before each direct forward.
     */
    ChatRoomEventListener callback;

    private RtcEngineManager() {
        this.eventHandler = new ChatRoomEventHandler(this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized RtcEngineManager getInstance() {
        if (instance == null) {
            instance = new RtcEngineManager();
        }

        return instance;
    }

    public int createMusicStreamId2() {
        return getEngine().createMusicStreamId();
    }

    public int startLiveTranscoding(LiveTranscoding transcoding) {
        return getEngine().configureLiveTranscoding(transcoding);
    }

    /**
     * Creates the renderer view and binds it to the remote uid as a decimal string, so uid 42
     * becomes "42".
     */
    public View createRemoteView(int uid, Activity activity) {
        View view = getEngine().CreateRendererView(activity);
        getEngine().setupRemoteVideo(uid + "", view);
        return view;
    }

    /**
     * Any role other than 1 maps to engine role 3, so 0 and 2 both give 3; setHostRole maps the
     * same inputs to 2 instead.
     */
    public void setAudienceRole(int role) {
        if (role == 1) {
            getEngine().setClientRole(1);
        } else {
            getEngine().setClientRole(3);
        }
    }

    public void setAudioEffectPreset2(int preset, int param) {
        getEngine().setAudioEffectPreset(preset, param);
    }

    public void sendStreamMessage2(int streamId, JSONObject message) {
        getEngine().sendStreamMessage(streamId, message);
    }

    public void muteRemoteAudio(int uid, boolean mute) {
        getEngine().muteRemoteAudioStream(uid, mute);
    }

    public void seekMusic(long position) {
        getEngine().seek(position);
    }

    public void setCallback(ChatRoomEventListener callback) {
        this.callback = callback;
    }

    public void startChannelRelay(ChannelMediaRelayConfiguration configuration) {
        getEngine().startMediaRelay(configuration);
    }

    public void playMusic(String path) {
        getEngine().playKtvMusic(path);
    }

    public void joinChatRoom(String token, String channelName) {
        // Unlike joinRoomWithRole, this path does not call initEngine first.
        getEngine().setEnableAudioVolumeIndication(true);
        getEngine().setAudioConfig();
        // The local microphone is muted before joining, and the client role is fixed at 3 whatever
        // the seat.
        muteLocalAudio(true);
        JoinConfig joinConfig = new JoinConfig();
        joinConfig.setToken(token);
        joinConfig.setChannelName(channelName);
        joinConfig.setOptionalInfo("AgoraWithBeauty");
        // The uid is the account's invite code converted with StringUtils2.toInt.
        joinConfig.setUid(StringUtils2.toInt(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()));
        joinConfig.setClientRole(3);
        CallTimeBean videoConfig = new CallTimeBean();
        // Same CallTimeBean layout as in ChatRoomManager: frame rate in waitDuration, width in
        // duration, height in talkDuration.
        videoConfig.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        videoConfig.duration = LiveTypeUtils.videoDimensions.width;
        videoConfig.talkDuration = LiveTypeUtils.videoDimensions.height;
        this.getEngine().setVideoConfig(videoConfig);
        this.getEngine().joinChannel(joinConfig);
    }

    public void joinRoomWithRole(String token, String channelName, int role, boolean muted) {
        // Initializes the engine and attaches the event handler first, so events from this join
        // reach ChatRoomEventHandler.
        this.initEngine();
        this.muteLocalAudio(muted);
        this.getEngine().setEnableAudioVolumeIndication(true);
        this.getEngine().setAudioConfig();
        JoinConfig joinConfig = new JoinConfig();
        joinConfig.setToken(token);
        joinConfig.setChannelName(channelName);
        joinConfig.setOptionalInfo("AgoraWithBeauty");
        joinConfig.setUid(StringUtils2.toInt(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()));
        // Role 1 joins as 1; any other value joins as 2.
        if (role == 1) {
            joinConfig.setClientRole(1);
        } else {
            joinConfig.setClientRole(2);
        }
        // The camera is turned off before joining, and unlike the other join methods no video
        // config is applied.
        this.enableCamera2(false);
        this.getEngine().joinChannel(joinConfig);
    }

    /**
     * The source channel uses uid 0. The destination uid is the invite code parsed as an int.
     */
    public void startMediaRelay(String srcChannel, String srcToken, String destChannel, String destToken) {
        ChannelMediaInfo srcInfo = new ChannelMediaInfo(srcChannel, srcToken, 0);
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
        configuration.setSrcChannelInfo(srcInfo);
        // The destination uid comes from XMParams.getInviteCode, while the join methods read the
        // invite code through AccountManager.
        ChannelMediaInfo destInfo = new ChannelMediaInfo(destChannel, destToken, StringUtils2.toInt(XMParams.getInviteCode()));
        // The destination entry is keyed by its channel name.
        configuration.setDestChannelInfo(destChannel, destInfo);
        this.getEngine().startMediaRelay(configuration);
    }

    public void enableCamera2(boolean enable) {
        this.getEngine().enableCamera(enable);
    }

    public void selectAudioTrack2(boolean first, boolean second) {
        this.getEngine().selectAudioTrack(first, second);
    }

    /**
     * Looks the engine up under key "1" on each call, so a replaced registry engine is picked up
     * at once; a non-Agora engine fails this cast with a ClassCastException.
     */
    public AgoraRtcEngine getEngine() {
        return ((AgoraRtcEngine) (com.pelraria.rtc.engine.RtcEngineManager.getInstance()
                                                   .getEngine("1")));
    }

    public void setHostRole(int role) {
        if (role == 1) {
            getEngine().setClientRole(1);
        } else {
            getEngine().setClientRole(2);
        }
    }

    public void joinChannelWithoutBeauty(String token, String channelName) {
        // Joins with volume indication off and the microphone unmuted; no client role is set on
        // the config, and the same optional info string is sent as in the other joins.
        this.getEngine().setEnableAudioVolumeIndication(false);
        this.muteLocalAudio(false);
        this.getEngine().setAudioConfig();
        JoinConfig joinConfig = new JoinConfig();
        joinConfig.setToken(token);
        joinConfig.setChannelName(channelName);
        joinConfig.setOptionalInfo("AgoraWithBeauty");
        joinConfig.setUid(StringUtils2.toInt(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()));
        CallTimeBean videoConfig = new CallTimeBean();
        videoConfig.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        videoConfig.duration = LiveTypeUtils.videoDimensions.width;
        videoConfig.talkDuration = LiveTypeUtils.videoDimensions.height;
        this.getEngine().setVideoConfig(videoConfig);
        this.getEngine().joinChannel(joinConfig);
    }

    public void setInEarMonitoring(boolean enable) {
        this.getEngine().enableInEarMonitoring(enable);
    }

    public void setAudioMixingPitch2(int pitch) {
        this.getEngine().setAudioMixingPitch(pitch);
    }

    public void muteLocalAudio(boolean mute) {
        this.getEngine().muteLocalAudioStream(mute);
    }

    public int getMusicPosition() {
        return this.getEngine().getAudioMixingCurrentPosition();
    }

    public void muteLocalVideo(boolean mute) {
        this.getEngine().muteLocalVideoStream(mute);
    }

    public void setMusicVolume2(int volume) {
        this.getEngine().setMusicVolume(volume);
    }

    public int getMusicDuration() {
        return this.getEngine().getAudioMixingDuration();
    }

    public void setUserVolume2(int volume) {
        this.getEngine().setUserVolume(volume);
    }

    /**
     * The handler instance is created once in the constructor, so repeated calls attach the same
     * object.
     */
    public void initEngine() {
        this.getEngine()
            .initializeEngine();
        this.getEngine()
            .setEventHandler(this.eventHandler);
    }

    public void leaveChatRoom() {
        // Leaving and detaching happen only when the registry reports an Agora engine; otherwise
        // this does nothing.
        if (com.pelraria.rtc.engine.RtcEngineManager.getInstance()
                             .isAgoraEngine()) {
            this.getEngine()
                .leaveRoom();
            this.getEngine()
                .removeEventHandler();
        }
    }

    public void pauseKtvMusic2() {
        this.getEngine()
            .pauseKtvMusic();
    }

    public void resumeKtvMusic2() {
        this.getEngine()
            .resumeKtvMusic();
    }

    /**
     * Stops only the media relay; the engine itself is not left or released here.
     */
    public void disposeEngine() {
        this.getEngine()
            .stopMediaRelay();
    }

    public void stopKtvMusic2() {
        this.getEngine()
            .stopKtvMusic();
    }

    /**
     * Called by ChatRoomManager.enterRoom, so the preview stops when the mini room opens.
     */
    public void stopPreview2() {
        this.getEngine()
            .stopPreview();
    }
}
