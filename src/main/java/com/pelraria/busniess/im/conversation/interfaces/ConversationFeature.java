package com.pelraria.busniess.im.conversation.interfaces;

import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.im.conversation.CustomConversationListLayout;

/**
 * What a conversation list offers: its layout manager and the list view itself.
 */
public interface ConversationFeature {
    WrapContentLinearLayoutManager getLinearLayoutManager();

    CustomConversationListLayout getListLayout();
}
