package com.pelraria.busniess.chatroom.manager;

class EmptyNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;

    EmptyNotifyTask(ChatRoomEventHandler handler) {
        this.handler = handler;
    }

    /**
     * localPreview is read when the task runs, so a preview cleared after queuing is skipped.
     */
    public void run() {
        if (handler.manager.localPreview != null) {
            handler.manager.localPreview.onEmpty();
        }
    }
}
