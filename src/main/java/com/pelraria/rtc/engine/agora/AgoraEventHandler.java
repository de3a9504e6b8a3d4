/*
 * Turns Agora SDK callbacks into RtcEventListener calls. It reads the listener from the owning
 * AgoraRtcEngine's eventListener field at each event, so a listener swapped later takes effect at
 * once. Events that arrive while the field is null are dropped. Several methods remap Agora's
 * integer codes into a smaller set of values before forwarding, and some events are forwarded only
 * for particular codes.
 */
package com.pelraria.rtc.engine.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import com.pelraria.rtc.engine.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

class AgoraEventHandler extends IRtcEngineEventHandler {
    private final AgoraRtcEngine engine;

    AgoraEventHandler(AgoraRtcEngine instance) {
        this.engine = instance;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (engine.eventListener != null)
            engine.eventListener.onJoinChannelSuccess();
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        if (engine.eventListener != null) {
            int route = 1;
            // Routing 0 or 2 becomes 2 and routing 5 becomes 3; every other value is forwarded as
            // 1.
            switch (routing) {
                case 0:
                case 2:
                    route = 2;
                    break;
                case 5:
                    route = 3;
                    break;
            }
            this.engine.eventListener.onAudioRouteChanged(route);
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        if (engine.eventListener != null)
            engine.eventListener.onConnectionLost();
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // Error code 17 is swallowed here and never reaches the listener.
        if (err == 17) {
            return;
        }
        if (engine.eventListener != null)
            engine.eventListener.onError(err);
    }

    @Override
    public void onStreamPublished(String url, int error) {
        if (this.engine.eventListener != null)
            this.engine.eventListener.onStreamPublished(url, error);
    }

    @Override
    public void onStreamUnpublished(String url) {
        if (this.engine.eventListener != null)
            this.engine.eventListener.onStreamUnpublished(url);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (engine.eventListener != null)
            engine.eventListener.onUserJoined(uid);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (engine.eventListener != null) {
            int state = 0;
            // Only reason 1 maps to state 1; every other reason reports 0.
            if (reason == 1) {
                state = 1;
            }
            engine.eventListener.onUserOffline(uid, state);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        if (engine.eventListener != null) {
            // State 1 maps to 0. State 0 with reason 5 maps to 1. Otherwise reason 6 maps to 2.
            // Any other combination is not forwarded.
            if (state == 1) {
                engine.eventListener.onRemoteVideoStateChanged(uid, 0);
            } else if (state == 0 && reason == 5) {
                engine.eventListener.onRemoteVideoStateChanged(uid, 1);
            } else if (reason == 6) {
                engine.eventListener.onRemoteVideoStateChanged(uid, 2);
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers != null) {
            List<VolumeInfo> list = new ArrayList<>();
            for (AudioVolumeInfo speaker : speakers) {
                VolumeInfo info = new VolumeInfo();
                info.setUid(String.valueOf((speaker).uid));
                // Rescales Agora's 0–255 volume to 0–100, e.g. 255 gives 100.0 and 51 gives 20.0.
                info.setVolume(speaker.volume * 100 / 255.0f);
                list.add(info);
            }
            if (engine.eventListener != null)
                engine.eventListener.onAudioVolumeIndication(list);
        } else if (engine.eventListener != null)
            engine.eventListener.onAudioVolumeIndication(null);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        // Only a state change with reason 3 is forwarded, and always as state 1; the Agora state
        // value itself is not passed on.
        if (reason == 3){
            if (engine.eventListener != null)
                engine.eventListener.onConnectionStateChanged(1);

        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        if (engine.eventListener != null) {
            engine.eventListener.onRtmpStreamingStateChanged(url, state, errCode);
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (engine.eventListener != null)
            this.engine.eventListener.onStreamMessage(uid, streamId, data);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        // Relay state 2 reports success and state 3 reports failure; other relay states are
        // ignored.
        switch (state) {
            case 2:
                if (engine.eventListener != null) {
                    engine.eventListener.onChannelMediaRelayStateChanged(true);
                }
                break;
            case 3:
                if (engine.eventListener != null) {
                    engine.eventListener.onChannelMediaRelayStateChanged(false);
                }
                break;
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
        if (engine.eventListener != null){
            engine.eventListener.onAudioMixingStateChanged(state, reason);
        }
    }

}
