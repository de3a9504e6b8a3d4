/*
 * Contract for a conversation store that accepts adapters and exposes its conversation list to
 * them.
 */
package com.pelraria.busniess.im.conversation.interfaces;

import com.pelraria.busniess.im.modules.base.ConversationInfo;

import java.util.List;

public interface ConversationDataSource {
    void addAdapter(IConversationAdapter adapter);

    List<ConversationInfo> getDataSource();
}
