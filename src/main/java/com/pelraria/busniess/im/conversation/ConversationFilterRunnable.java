/*
 * Runnable that asks the manager's provider to remove the entry with the given key; it does
 * nothing while the provider is still null.
 */
package com.pelraria.busniess.im.conversation;

class ConversationFilterRunnable implements Runnable {
    final ConversationManager manager;
    final String key;

    ConversationFilterRunnable(ConversationManager conversationManager, String key) {
        this.manager = conversationManager;
        this.key = key;
    }

    public void run() {
        if (manager.provider != null) {
            manager.provider.removeById(key);
        }
    }
}
