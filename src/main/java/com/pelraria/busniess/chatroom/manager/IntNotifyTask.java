package com.pelraria.busniess.chatroom.manager;

class IntNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final int value;

    IntNotifyTask(ChatRoomEventHandler handler, int value) {
        this.handler = handler;
        this.value = value;
    }

    /**
     * The callback is read at run time, so a callback cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onAudioChanged(value);
        }
    }
}
