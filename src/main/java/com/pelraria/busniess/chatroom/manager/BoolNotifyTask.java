package com.pelraria.busniess.chatroom.manager;

class BoolNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final boolean value;

    BoolNotifyTask(ChatRoomEventHandler handler, boolean value) {
        this.handler = handler;
        this.value = value;
    }

    /**
     * The callback is read at run time, so a callback cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onMuteChanged(value);
        }
    }
}
