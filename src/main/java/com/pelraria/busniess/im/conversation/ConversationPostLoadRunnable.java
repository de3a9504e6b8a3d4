/*
 * Main-handler step after a load: it stores the two counts from countConversations, lets
 * prepareList adjust the list, sets it on the provider, saves topList under "top_list" and
 * publishes the counts. It then hands the provider to the load callback, the list to loadListener,
 * and tells each visibility listener false.
 */
package com.pelraria.busniess.im.conversation;

import com.pelraria.busniess.im.utils.ConversationCacheStore;

import java.util.List;

class ConversationPostLoadRunnable implements Runnable {
    final ConversationLoadRunnable loader;
    final List list;

    ConversationPostLoadRunnable(ConversationLoadRunnable conversationLoadRunnable, List list) {
        this.loader = conversationLoadRunnable;
        this.list = list;
    }

    public void run() {
        int[] counts = loader.manager.countConversations(list);
        loader.manager.prepareList(list);
        loader.manager.primaryCount = counts[0];
        loader.manager.secondaryCount = counts[1];
        // setData is used here, unlike the setDataAndNotify call made when a list is applied.
        loader.manager.provider.setData(list);
        ConversationCacheStore.saveList(loader.manager.cacheName, "top_list", loader.manager.topList);
        ConversationManager conversationManager = loader.manager;
        conversationManager.updateCounts(conversationManager.primaryCount, loader.manager.secondaryCount);
        // Either receiver may be null and is then skipped.
        if (loader.callback != null) {
            loader.callback.onSuccess(loader.manager.provider);
        }
        if (loader.manager.loadListener != null) {
            loader.manager.loadListener.onConversationsLoaded(list);
        }
        if (loader.manager.visibilityListeners.size() > 0) {
            for (int i = 0; i < loader.manager.visibilityListeners.size(); i++) {
                loader.manager.visibilityListeners.get(i).onVisibilityChanged(false);
            }
        }
    }
}
