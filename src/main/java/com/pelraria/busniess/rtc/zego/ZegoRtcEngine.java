/*
 * Adapts the ZEGO Express SDK to the app's BaseRtcEngine interface. initializeEngine creates the
 * SDK engine with the single event handler built here. That handler turns room, stream, camera and
 * sound-level callbacks into calls on the RtcEventListener given to setEventHandler. Most methods
 * simply forward to the SDK and do nothing while engine is null, that is, before initializeEngine
 * or after destroyEngine. Local users log in under their uid as a decimal string; remote streams
 * are played by a string ID, and stream callbacks report IDs converted to int with
 * StringUtils2.toInt.
 */
package com.pelraria.busniess.rtc.zego;

import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.faceunity.zego.ZeGoVideoFilterByProcess;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.rtc.engine.BaseRtcEngine;
import com.pelraria.rtc.engine.JoinConfig;
import com.pelraria.rtc.engine.RtcDestroyCallback;
import com.pelraria.rtc.engine.RtcEventListener;
import com.pelraria.rtc.engine.VolumeInfo;
import com.xyz.qingtian.R;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ZegoRtcEngine extends BaseRtcEngine {

    /**
     * Null until setEventHandler runs. Every callback checks it, so events that arrive before then
     * reach no listener.
     */
    private RtcEventListener listener;


    /**
     * Null before initializeEngine and again as soon as destroyEngine is called.
     */
    private ZegoExpressEngine engine;

    /**
     * One handler instance serves the whole lifetime of this class. It is handed to createEngine
     * and reattached by setEventHandler.
     */
    private final IZegoEventHandler eventHandler = new IZegoEventHandler() {
        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            super.onRemoteCameraStateUpdate(streamID, state);
            // MUTE is reported as 1 and OPEN as 2. Any other camera state produces no callback.
            if (state == ZegoRemoteDeviceState.MUTE) {
                if(null ==listener){
                    return;
                }
                listener.onRemoteVideoStateChanged(StringUtils2.toInt(streamID),1);
            } else if (state == ZegoRemoteDeviceState.OPEN) {
                 if(null ==listener){
                    return ;
                }
                listener.onRemoteVideoStateChanged(StringUtils2.toInt(streamID),2);

            }
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevelMap) {
            // Each stream key becomes one VolumeInfo. For example, {"1001": 12.5} yields a single
            // entry with uid "1001" and volume 12.5. A null map is forwarded as null instead of an
            // empty list.
            if (null != soundLevelMap) {
                List<VolumeInfo> volumeMap = new ArrayList<>();
                for (String key : soundLevelMap.keySet()) {
                    VolumeInfo infor = new VolumeInfo();
                    infor.setUid(key);
                    infor.setVolume(soundLevelMap.get(key));
                    volumeMap.add(infor);
                }
                if (listener != null) {
                    listener.onAudioVolumeIndication(volumeMap);
                }
            } else {
                if (listener != null) {
                    listener.onAudioVolumeIndication(null);
                }
            }

        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // A non-zero errorCode is reported as onError whatever the state. With zero, only
            // CONNECTED and DISCONNECTED are forwarded, so CONNECTING is ignored.
            if (errorCode == 0) {
                if (state == ZegoRoomState.CONNECTED) {
                    if (listener != null) {
                        listener.onJoinChannelSuccess();
                    }
                } else if (state == ZegoRoomState.DISCONNECTED) {
                    if (listener != null) {
                        listener.onConnectionLost();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            // For each added stream, onUserJoined fires first, then a video state of 0 is sent for
            // the same converted ID.
            if (updateType == ZegoUpdateType.ADD) {
                for (int i = 0; i < streamList.size(); i++) {
                    if (listener != null) {
                        listener.onUserJoined(StringUtils2.toInt(streamList.get(i).streamID));
                        listener.onRemoteVideoStateChanged(StringUtils2.toInt(streamList.get(i).streamID),0);
                    }
                }
            } else {
                // Every update type other than ADD lands here. Each stream's playback is stopped
                // even when no listener is set, then it is reported offline with reason 0.
                for (int i = 0; i < streamList.size(); i++) {
                    stopPlayingStream(streamList.get(i).streamID);
                    if (listener != null) {
                        listener.onUserOffline(StringUtils2.toInt(streamList.get(i).streamID),0);
                    }
                }

            }
        }
    };

    @Override
    public void destroyEngine(RtcDestroyCallback listener) {
        if (null == engine) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // Destruction finishes asynchronously. engine is cleared right away, so calls made
            // while the SDK is still shutting down become no-ops, and onFinish fires only from the
            // completion callback.
            ZegoExpressEngine.destroyEngine(new IZegoDestroyCompletionCallback() {
                @Override
                public void onDestroyCompletion() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
            engine = null;
        }

    }

    @Override
    public void enableCamera(boolean enabled) {
        if (engine != null) {
            engine.enableCamera(enabled);
        }
    }

    @Override
    public void enableCustomVideoProcessing() {
        if (engine != null) {
            ZegoCustomVideoProcessConfig config = new ZegoCustomVideoProcessConfig();
            // Frames arrive as a surface texture at whatever handler setCustomVideoProcessHandler
            // installs.
            config.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE;
            engine.enableCustomVideoProcessing(true, config);
        }
    }

    @Override
    public void enableSpeaker(boolean enabled) {
        if (engine != null) {
            engine.setAudioRouteToSpeaker(enabled);
        }
    }

    @Override
    public String getSdkType() {
        // ZeGoRtcVideoProcess uses the same key to look this engine up.
        return "2";
    }

    @Override
    public void initializeEngine() {
        // The app ID is read from a string resource and converted with StringUtils2.toLong2, and
        // the sign comes from another resource. The test-environment flag is false. Because the
        // handler is passed here, callbacks can start before setEventHandler, but they reach no
        // listener until it is set.
        engine = ZegoExpressEngine.createEngine(StringUtils2.toLong2(ResourceUtils.getResourceString(R.string.zego_app_id)),
                ResourceUtils.getResourceString(R.string.zego_app_sign),
                false, ZegoScenario.GENERAL, AppGlobals.getApplication(), eventHandler);
    }

    /**
     * Always returns 0. The uid is sent as its decimal string, and only client role 1 publishes,
     * under the invite code as stream ID.
     */
    @Override
    public int joinChannel(JoinConfig config) {
        // Nothing reassigns code, including when engine is null and nothing is joined.
        int code = 0;
        if (engine != null) {
            ZegoUser user = new ZegoUser(String.valueOf(config.getUid()));
            ZegoRoomConfig roomConfig = new ZegoRoomConfig();
            roomConfig.token = config.getToken();
            // Logs in to the room named by the channel name, using the config's token, before any
            // publishing is requested.
            engine.loginRoom(config.getChannelName(), user, roomConfig);
            if (config.getClientRole() == 1) {
                startPublishingStream(XMParams.getInviteCode());
            }
        }
        return code;
    }

    @Override
    public void leaveRoom() {
        if (engine != null) {
            engine.logoutRoom();
        }
    }

    @Override
    public void leaveRoom(String roomId) {
        if (engine != null) {
            engine.logoutRoom(roomId);
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (engine != null) {
            engine.mutePublishStreamAudio(mute);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        if (engine != null) {
            engine.mutePublishStreamVideo(muted);
        }
    }

    @Override
    public void muteMicrophone(boolean muted) {
        if (engine != null) {
            engine.muteMicrophone(muted);
        }
    }

    @Override
    public void removeEventHandler() {
        if (null != engine) {
            // Detaches only the SDK handler; the listener field is kept, and setEventHandler
            // reattaches the same handler.
            engine.setEventHandler(null);
        }
    }

    public void setCustomVideoProcessHandler(ZeGoVideoFilterByProcess videoFilterByProcess) {
        if (engine != null) {
            engine.setCustomVideoProcessHandler(videoFilterByProcess);
        }
    }

    @Override
    public void setEnableAudioVolumeIndication(boolean enable) {
        if (engine != null) {
            if (enable) {
                // Asks the SDK for sound-level reports every 1000 ms, which arrive in
                // onRemoteSoundLevelUpdate.
                engine.startSoundLevelMonitor(1000);
            } else {
                engine.stopSoundLevelMonitor();
            }
        }
    }

    @Override
    public void setEventHandler(RtcEventListener eventListener) {
        // The listener is stored before the handler is reattached, so callbacks fired right after
        // reattachment find it. The old handler is cleared before the shared one is set again.
        listener = eventListener;
        removeEventHandler();
        if (engine != null) {
            engine.setEventHandler(eventHandler);
        }
    }

    @Override
    public void setUserVolume(int volume) {
        if (engine != null) {
            engine.setCaptureVolume(volume);
        }
    }

    @Override
    public void setVideoConfig(CallTimeBean callTimeBean) {
        if (engine != null) {
            ZegoVideoConfig zegoVideoConfig = new ZegoVideoConfig();
            // Bitrate comes from bonusDuration and fps from waitDuration. Height is talkDuration
            // and width is duration for both capture and encode, so no scaling happens: duration
            // 720 with talkDuration 1280 gives 720x1280. callTimeBean must be non-null whenever
            // engine exists.
            zegoVideoConfig.bitrate = callTimeBean.bonusDuration;
            zegoVideoConfig.fps = callTimeBean.waitDuration;
            zegoVideoConfig.captureHeight = callTimeBean.talkDuration;
            zegoVideoConfig.captureWidth = callTimeBean.duration;
            zegoVideoConfig.encodeHeight = callTimeBean.talkDuration;
            zegoVideoConfig.encodeWidth = callTimeBean.duration;
            engine.setVideoConfig(zegoVideoConfig);
        }
    }

    @Override
    public void setupRemoteVideo(String userId, View remoteSurfaceView) {
        // A null view with a live engine plays the stream without a canvas. A null view with no
        // engine falls to the else branch and returns there.
        if (remoteSurfaceView == null && engine != null) {
            engine.startPlayingStream(userId, null);
        } else {
            if (engine == null) {
                return;
            }
            ZegoCanvas canvas = new ZegoCanvas(remoteSurfaceView);
            // ASPECT_FILL fills the whole view, cropping whatever does not fit the aspect ratio.
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPlayingStream(userId, canvas);
        }
    }


    @Override
    public void startPreview(View startTextureView) {
        if (engine != null) {
            ZegoCanvas canvas = new ZegoCanvas(startTextureView);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPreview(canvas);
        }
    }

    @Override
    public void startPublishingStream(String channelId) {
        if (engine != null) {
            // The channelId argument becomes the published stream ID; joinChannel passes the
            // invite code here.
            engine.startPublishingStream(channelId);
        }
    }

    @Override
    public void stopPlayingStream(String streamId) {
        if (engine != null) {
            engine.stopPlayingStream(streamId);
        }

    }

    @Override
    public void stopPreview() {
        if (engine != null) {
            engine.stopPreview();
        }
    }

    @Override
    public void useFrontCamera(boolean enabled) {
        if (engine != null) {
            engine.useFrontCamera(enabled);
        }
    }


}
