package com.pelraria.busniess.chatroom.manager;

class IntNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final int value;

    IntNotifyTask(ChatRoomEventHandler handler, int value) {
        this.handler = handler;
        this.value = value;
    }

    /**
     * localPreview is read at run time, so a preview cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.localPreview != null) {
            handler.manager.localPreview.onIntChanged(value);
        }
    }
}
