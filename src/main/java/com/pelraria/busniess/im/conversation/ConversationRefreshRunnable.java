/*
 * Runnable that defers a refresh: when run, it calls the manager's applyRefresh with the list
 * captured at construction.
 */
package com.pelraria.busniess.im.conversation;

import java.util.List;

class ConversationRefreshRunnable implements Runnable {
    final List list;
    final ConversationManager manager;

    ConversationRefreshRunnable(ConversationManager conversationManager, List list) {
        this.manager = conversationManager;
        this.list = list;
    }

    public void run() {
        manager.applyRefresh(list);
    }
}
