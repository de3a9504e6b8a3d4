/*
 * Keeps one process-wide engine whose only outside effect is posting room-state and
 * destroy-completion callbacks to the main thread; every other call just records state.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Zego Express SDK (ZegoExpressEngine). There is no media engine here: the
 * engine keeps the room, stream, mute and volume state the app sets and calls back on the main
 * thread the room events the app waits for (connected on login, disconnected on logout, the
 * completion of destroy). No audio or video is captured, published or played, and no other
 * user's stream ever appears.
 */
public class ZegoExpressEngine {
    private static ZegoExpressEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private final Set<String> rooms = new LinkedHashSet<>();
    private final Set<String> playingStreams = new LinkedHashSet<>();
    private String publishingStream;
    private ZegoUser user;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean speaker;
    private boolean microphoneMuted;
    private boolean publishAudioMuted;
    private boolean publishVideoMuted;
    private int captureVolume = 100;
    private ZegoVideoConfig videoConfig;
    private IZegoCustomVideoProcessHandler customVideoProcessHandler;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                            ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        // appID, appSign, scenario and application are never used here, whereas the SDK uses the
        // app ID and sign to authenticate.
        if (instance == null) {
            instance = new ZegoExpressEngine(eventHandler);
        }
        return instance;
    }

    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngine.class) {
            instance = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDestroyCompletion();
                }
            });
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    private void roomState(final String roomID, final ZegoRoomState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onRoomStateUpdate(roomID, state, 0, new JSONObject());
                }
            }
        });
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.user = user;
        rooms.add(roomID);
        // Reports CONNECTED at once with error code 0; the SDK first reports CONNECTING.
        roomState(roomID, ZegoRoomState.CONNECTED);
    }

    public void logoutRoom() {
        for (String roomID : rooms.toArray(new String[0])) {
            logoutRoom(roomID);
        }
    }

    public void logoutRoom(String roomID) {
        if (rooms.remove(roomID)) {
            playingStreams.clear();
            publishingStream = null;
            roomState(roomID, ZegoRoomState.DISCONNECTED);
        }
    }

    public void startPublishingStream(String streamID) {
        publishingStream = streamID;
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playingStreams.add(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playingStreams.remove(streamID);
    }

    /**
     * Draws nothing on the canvas, unlike the SDK, which shows the local camera preview there.
     */
    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        customVideoProcessHandler = handler;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        speaker = defaultToSpeaker;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    public void mutePublishStreamVideo(boolean mute) {
        publishVideoMuted = mute;
    }

    public void setCaptureVolume(int volume) {
        captureVolume = volume;
    }

    /** No sound is captured, so no levels are reported. */
    public void startSoundLevelMonitor(int millisecond) {
    }

    public void stopSoundLevelMonitor() {
    }
}
