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
     * Skips when the callback is gone or the list is null. The callback is read at run time.
     */
    public void run() {
        if (handler.manager.callback != null && list != null) {
            handler.manager.callback.onMessagesReceived(list);
        }
    }
}
