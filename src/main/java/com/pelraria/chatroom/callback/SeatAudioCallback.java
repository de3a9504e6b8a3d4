/*
 * Seat audio events: volume and speaking changes per user and seat, plus mute.
 */
package com.pelraria.chatroom.callback;

public interface SeatAudioCallback {
    void onVolumeChanged(int uid, int seat);

    void onSpeakingChanged(int uid, int seat);

    void onMuteChanged(boolean isMe);
}
