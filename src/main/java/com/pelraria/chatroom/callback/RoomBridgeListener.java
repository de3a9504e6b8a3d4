/*
 * Base listener for room bridge events: connection changes, kicks and room entry must be handled,
 * while messages, recalls, notices, warnings, leaving, destruction and refresh default to doing
 * nothing.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.im.modules.message.MessageInfo;

public abstract class RoomBridgeListener {
    public abstract void onConnectionChanged(boolean isConnected);

    public abstract void onKicked();

    public abstract void onEnterRoom();

    public void onMessageReceived(MessageInfo messageInfo) {}

    public void onNotice(String notice) {
    }

    public void onLeaveRoom() {
    }

    public void onWarning(String message) {
    }

    public void onMessageRecalled(MessageInfo message) {

    }

    public void onRoomDestroyed() {
    }

    public void onRefresh() {

    }
}
