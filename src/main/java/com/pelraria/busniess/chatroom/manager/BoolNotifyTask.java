package com.pelraria.busniess.chatroom.manager;

class BoolNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final boolean value;

    BoolNotifyTask(ChatRoomEventHandler handler, boolean value) {
        this.handler = handler;
        this.value = value;
    }

    /**
     * localPreview is read at run time, so a preview cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.localPreview != null) {
            handler.manager.localPreview.onBoolChanged(value);
        }
    }
}
