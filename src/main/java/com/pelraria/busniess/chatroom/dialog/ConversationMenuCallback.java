/*
 * Carries out the long-press menu choices for one conversation. Delete and pin go to the
 * ConversationManager singleton, mark-all-read goes back to the owning MessageListDialog, and the
 * notify switch is ignored.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

/**
 * 会话列表弹窗 - 长按菜单回调
 */
class ConversationMenuCallback implements MessageOptionDialog.MessageOptionListener {
    final ConversationItemLongClickListener parent;
    final int position;
    final ConversationInfo info;
    ConversationMenuCallback(ConversationItemLongClickListener parent, int position, ConversationInfo info) {
        this.parent = parent; this.position = position; this.info = info;
    }
    @Override
    public void onDelete() {
        // The position was captured at long-press time, so the action runs only if it still lies
        // inside the adapter; position 4 with 3 items left does nothing. The captured info, not
        // whatever row now sits at that position, is what gets deleted or pinned.
        int itemCount = parent.layout.getAdapter().getItemCount();
        if (position >= 0 && position < itemCount) {
            ConversationManager.getInstance().deleteConversation(info);
        }
    }
    @Override
    public void onTopToggled() {
        int itemCount = parent.layout.getAdapter().getItemCount();
        if (position >= 0 && position < itemCount) {
            ConversationManager.getInstance().setConversationTop(info);
        }
    }
    @Override
    public void onAllRead() { parent.owner.markConversationsRead(); }
    @Override
    public void onNotifyChanged(boolean isOpen) {}
}
