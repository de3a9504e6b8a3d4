package com.pelraria.busniess.im.conversation;

import com.pelraria.busniess.im.modules.base.ConversationInfo;

/**
 * Puts a conversation into the list on the main thread: it replaces the entry with the same id, or
 * comes first; the adapters are then told.
 */
class SaveConversationTask implements Runnable {
    final ConversationDataManager manager;
    final ConversationInfo conversation;

    SaveConversationTask(ConversationDataManager manager, ConversationInfo conversation) {
        this.manager = manager;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        for (int i = 0; i < manager.conversations.size(); i++) {
            if (manager.conversations.get(i).getId().equals(conversation.getId())) {
                manager.conversations.set(i, conversation);
                manager.notifyDataChanged();
                return;
            }
        }
        manager.conversations.add(0, conversation);
        manager.notifyDataChanged();
    }
}
