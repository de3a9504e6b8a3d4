/*
 * Passes SDK conversation refreshes first to ConversationManager, then to every registered
 * BaseMessageListener. The general onRefresh callback does nothing.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.Iterator;
import java.util.List;

final class ConversationRefreshListener implements TIMRefreshListener {
    @Override  // com.tencent.imsdk.TIMRefreshListener
    public void onRefresh() {
    }

    @Override  // com.tencent.imsdk.TIMRefreshListener
    public void onRefreshConversation(List<TIMConversation> conversions) {
        // ConversationManager receives the list before any listener is called.
        ConversationManager.getInstance().onRefreshConversation(conversions);
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onRefreshConversation(conversions);
        }
    }
}
