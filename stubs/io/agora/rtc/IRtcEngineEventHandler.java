/*
 * Declares only these callbacks; the SDK's handler has many more, each with an empty default body
 * as here.
 */
package io.agora.rtc;

/** Stand-in for the Agora RTC SDK (IRtcEngineEventHandler): the engine's events; each does nothing unless the app overrides it. */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onStreamPublished(String url, int error) {
    }

    public void onStreamUnpublished(String url) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    /** One speaker's volume (0-255). */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }
}
