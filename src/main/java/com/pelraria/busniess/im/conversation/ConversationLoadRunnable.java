/*
 * Load step that queries conversations, replaces the manager's allConversations with them and
 * posts a ConversationPostLoadRunnable to the main handler to apply the same list.
 */
package com.pelraria.busniess.im.conversation;

import com.pelraria.busniess.im.layout.base.DataCallback;

import java.util.List;

class ConversationLoadRunnable implements Runnable {
    final ConversationManager manager;
    final DataCallback callback;

    ConversationLoadRunnable(ConversationManager conversationManager, DataCallback callback) {
        this.manager = conversationManager;
        this.callback = callback;
    }

    public void run() {
        List list = manager.queryConversations();
        manager.allConversations.clear();
        manager.allConversations.addAll(list);
        manager.mainHandler.post(new ConversationPostLoadRunnable(this, list));
        // loading turns false once the post is queued, before the posted work has run.
        manager.loading = false;
    }
}
