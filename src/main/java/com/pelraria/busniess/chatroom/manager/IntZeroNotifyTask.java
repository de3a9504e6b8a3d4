/*
 * Runnable reporting onUserJoined with the stored value and a fixed 0, reading the manager's
 * callback at run time and skipping when it is null.
 */
package com.pelraria.busniess.chatroom.manager;

class IntZeroNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final int value;

    IntZeroNotifyTask(ChatRoomEventHandler handler, int value) {
        this.handler = handler;
        this.value = value;
    }

    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onUserJoined(value, 0);
        }
    }
}
