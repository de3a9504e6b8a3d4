/*
 * Connects a data load to the conversation screen. A successful result is cast to
 * ConversationDataSource and bound to the layout's adapter. Errors leave the layout as it was.
 */
package com.pelraria.busniess.im.conversation;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.conversation.interfaces.ConversationDataSource;

class ConversationLoadCallback implements DataCallback {
    final CustomConversationLayout layout;

    ConversationLoadCallback(CustomConversationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(Object data) {
        layout.adapter.bindDataSource((ConversationDataSource) data);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }
}
