/*
 * Base listener for chat-room engine events. Only onMessagesReceived, which carries a list of
 * VolumeInfo, is abstract; every other hook is an empty default, so subclasses override only the
 * events they handle.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

public abstract class ChatRoomEventListener {
    public abstract void onMessagesReceived(List<VolumeInfo> volumeInfos);

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onStatusChanged(int state) {
    }

    public void onUserLeft(int uid, int reason) {
    }

    public void onUserKicked(int uid, int reason) {
    }

    public void onConnected() {
    }

    public void onSeatChanged(int cmd, int data) {

    }

    public void onDataReceived(int uid, int streamid, byte[] data) {

    }

    public void onMuteChanged(boolean mute) {

    }

    public void onAudioChanged(int type) {

    }
}
