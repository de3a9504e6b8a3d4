package com.pelraria.busniess.im.conversation;

/**
 * Tells the list adapters of a change, on the main thread.
 */
class NotifyDataChangedTask implements Runnable {
    final ConversationDataManager manager;

    NotifyDataChangedTask(ConversationDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.notifyDataChanged();
    }
}
