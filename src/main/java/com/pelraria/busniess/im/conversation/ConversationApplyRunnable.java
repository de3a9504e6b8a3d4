/*
 * Runnable that applies a new conversation list: it stores the two values returned by
 * countConversations as the manager's counts, lets prepareList adjust the list, replaces the
 * provider's data source with it, then sends the filtered view to every data-change listener and
 * to setDataAndNotify, and saves topList under "top_list".
 */
package com.pelraria.busniess.im.conversation;

import com.pelraria.busniess.im.utils.ConversationCacheStore;

import java.util.ArrayList;
import java.util.List;

class ConversationApplyRunnable implements Runnable {
    final ArrayList list;
    final boolean refresh;
    final ConversationManager manager;

    ConversationApplyRunnable(ConversationManager conversationManager, ArrayList list, boolean refresh) {
        this.manager = conversationManager;
        this.list = list;
        this.refresh = refresh;
    }

    public void run() {
        int[] counts = manager.countConversations(list);
        manager.primaryCount = counts[0];
        manager.secondaryCount = counts[1];
        manager.prepareList(list);
        List dataSource = manager.provider.getDataSource();
        // Clearing before addAll leaves the data source holding only the new list, so stale
        // entries do not survive.
        dataSource.clear();
        dataSource.addAll(list);
        manager.updateCounts(manager.primaryCount, manager.secondaryCount);
        List tmpList = manager.filterConversations(dataSource);
        for (Object tmp : manager.dataChangeListeners) {
            ((ConversationManager.DataChangeListener) tmp).onDataChanged(tmpList);
        }
        // Visibility listeners hear true only on refresh runs.
        if (manager.visibilityListeners.size() > 0 && refresh) {
            for (int i = 0; i < manager.visibilityListeners.size(); i++) {
                manager.visibilityListeners.get(i).onVisibilityChanged(true);
            }
        }
        manager.provider.setDataAndNotify(tmpList);
        ConversationCacheStore.saveList(manager.cacheName, "top_list", manager.topList);
    }
}
