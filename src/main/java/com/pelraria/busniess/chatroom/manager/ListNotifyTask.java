package com.pelraria.busniess.chatroom.manager;

import java.util.List;

class ListNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final List list;

    ListNotifyTask(ChatRoomEventHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    /**
     * Skips when the preview is gone or the list is null. The preview is read at run time.
     */
    public void run() {
        if (handler.manager.localPreview != null && list != null) {
            handler.manager.localPreview.onListChanged(list);
        }
    }
}
