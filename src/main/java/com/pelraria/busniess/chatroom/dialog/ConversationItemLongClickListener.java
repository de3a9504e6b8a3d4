/*
 * On long press, opens a MessageOptionDialog for the pressed conversation and hands it a
 * ConversationMenuCallback that captures the position and info at press time. The layout is kept
 * so that the callback can check the adapter's current item count before acting.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

/**
 * 会话列表弹窗 - 会话项长按
 */
class ConversationItemLongClickListener implements CustomConversationListLayout.OnItemLongClickListener {
    final MessageListDialog owner;
    final CustomConversationListLayout layout;
    ConversationItemLongClickListener(MessageListDialog owner, CustomConversationListLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }
    @Override
    public void onItemLongClick(View view, int position, ConversationInfo info) {
        new MessageOptionDialog(owner.getContext(), info, new ConversationMenuCallback(this, position, info)).show();
    }
}
