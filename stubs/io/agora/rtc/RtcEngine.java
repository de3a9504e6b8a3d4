package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.models.DataStreamConfig;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Agora RTC SDK (RtcEngine). There is no media engine here: the engine keeps the
 * channel, role, mute, volume and music state the app sets, and calls back on the main thread the
 * events the app waits for (join success, stream published and running, relay running). No audio
 * or video is captured, sent or played, and no other user ever joins.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean speakerphone;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private int recordingVolume = 100;
    private int mixingVolume = 100;
    private String mixingPath;
    private long mixingStartedAt;
    private long mixingPlayedMs;
    private boolean mixingPaused;
    private int nextStreamId = 1;
    /** The stream URLs being published and running. */
    private final List<String> running = new CopyOnWriteArrayList<>();
    /** The remote uids whose audio the app muted. */
    private final List<Integer> remoteAudioMuted = new CopyOnWriteArrayList<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.handlers.clear();
            instance.channel = null;
            instance = null;
        }
    }

    /** A view for a user's video; it stays empty, as no video arrives. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    private interface Event {
        void fire(IRtcEngineEventHandler handler);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : handlers) {
                    event.fire(handler);
                }
            }
        });
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        return setClientRole(role);
    }

    /** Joins the channel under the given uid; onJoinChannelSuccess follows. */
    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        uid = optionalUid;
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler handler) {
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        stopAudioMixing();
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        remoteAudioMuted.remove((Integer) remoteUid);
        if (muted) {
            remoteAudioMuted.add(remoteUid);
        }
        return 0;
    }

    /** Whether the app muted the audio of this remote uid. */
    public static synchronized boolean remoteAudioMuted(int uid) {
        return instance != null && instance.remoteAudioMuted.contains(uid);
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }

    public int setAudioEffectParameters(int preset, int param1, int param2) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /** Music is not played; its position follows the clock while "playing". */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingPath = filePath;
        mixingPlayedMs = 0;
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixingPaused = false;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath != null && !mixingPaused) {
            mixingPlayedMs += SystemClock.elapsedRealtime() - mixingStartedAt;
            mixingPaused = true;
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath != null && mixingPaused) {
            mixingStartedAt = SystemClock.elapsedRealtime();
            mixingPaused = false;
        }
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        mixingPlayedMs = 0;
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath != null) {
            mixingPlayedMs = pos;
            mixingStartedAt = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        return (int) (mixingPlayedMs + (mixingPaused ? 0 : SystemClock.elapsedRealtime() - mixingStartedAt));
    }

    /** The length of the music is not read (no media here). */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int setAudioMixingPitch(int pitch) {
        return 0;
    }

    public int setAudioMixingDualMonoMode(int mode) {
        return 0;
    }

    public int selectAudioTrack(int index) {
        return 0;
    }

    public int createDataStream(DataStreamConfig config) {
        return nextStreamId++;
    }

    /** Nobody else is in the channel to receive it. */
    public int sendStreamMessage(int streamId, byte[] message) {
        return channel != null ? 0 : -1;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    /** Publishing "starts" at once: streaming running (2) and published, as events. */
    public int addPublishStreamUrl(final String url, boolean transcodingEnabled) {
        if (!running.contains(url)) {
            running.add(url);
        }
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler handler) {
                handler.onRtmpStreamingStateChanged(url, 2, 0);
                handler.onStreamPublished(url, 0);
            }
        });
        return 0;
    }

    public int removePublishStreamUrl(final String url) {
        running.remove(url);
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler handler) {
                handler.onStreamUnpublished(url);
            }
        });
        return 0;
    }

    /**
     * The device's network dropped for a moment (the device's side of a run: a test or the start
     * command calls it, never the app): each running stream stops with a network error (streaming
     * state 4, error 1), as the SDK reports it. Publishing again afterwards runs.
     */
    public static synchronized void networkDropped() {
        if (instance == null) {
            return;
        }
        for (final String url : instance.running) {
            instance.running.remove(url);
            instance.post(new Event() {
                @Override
                public void fire(IRtcEngineEventHandler handler) {
                    handler.onRtmpStreamingStateChanged(url, 4, 1);
                }
            });
        }
    }

    /** The stream URLs being published and running now. */
    public static synchronized List<String> publishing() {
        return instance == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<>(instance.running);
    }

    /** The relay "runs" at once (state 2). */
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler handler) {
                handler.onChannelMediaRelayStateChanged(2, 0);
            }
        });
        return 0;
    }

    public int stopChannelMediaRelay() {
        return 0;
    }
}
