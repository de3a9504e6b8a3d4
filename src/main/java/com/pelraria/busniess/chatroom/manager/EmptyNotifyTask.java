package com.pelraria.busniess.chatroom.manager;

class EmptyNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;

    EmptyNotifyTask(ChatRoomEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The callback is read when the task runs, so a callback cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onConnected();
        }
    }
}
