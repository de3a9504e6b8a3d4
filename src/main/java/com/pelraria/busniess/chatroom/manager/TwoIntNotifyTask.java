package com.pelraria.busniess.chatroom.manager;

class TwoIntNotifyTask implements Runnable {
    final ChatRoomEventHandler handler;
    final int first;
    final int second;

    TwoIntNotifyTask(ChatRoomEventHandler handler, int first, int second) {
        this.handler = handler;
        this.first = first;
        this.second = second;
    }

    /**
     * The callback is checked when the task runs, not when it is queued. Both ints pass through in
     * order.
     */
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onUserLeft(first, second);
        }
    }
}
