/*
 * When a MessageListDialog is dismissed, detaches that dialog's conversation list adapter and its
 * change listener from the ConversationManager singleton, so the shared manager stops holding them
 * after the dialog closes.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

import com.pelraria.busniess.im.conversation.ConversationManager;

/**
 * 会话列表弹窗 - 关闭时解绑适配器与监听
 */
class ConversationDismissListener implements DialogInterface.OnDismissListener {
    final MessageListDialog owner;
    ConversationDismissListener(MessageListDialog owner) { this.owner = owner; }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ConversationManager.getInstance().unbindAdapter(owner.conversationLayout.getConversationList().getAdapter());
        ConversationManager.getInstance().removeChangeListener(owner.conversationChangeListener);
    }
}
