/*
 * Carries out the long-press menu choices for one conversation. Mark-all-read goes to the pager.
 * Delete and pin go to the shared conversation manager, and each runs only if the remembered row
 * position still lies inside the adapter's current item count.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

class ConversationMenuCallback implements MessageOptionDialog.MessageOptionListener {
    final ConversationLongClickListener outer;
    /**
     * Row index captured when the menu opened. The list can change before the user picks an
     * option, so delete and pin check it again against the adapter.
     */
    final int position;
    final ConversationInfo info;

    ConversationMenuCallback(ConversationLongClickListener conversationLongClickListener, int position, ConversationInfo conversationInfo) {
        outer = conversationLongClickListener;
        this.position = position;
        info = conversationInfo;
    }

    @Override
    public void onAllRead() {
        outer.pager.markUnreadAsRead();
    }

    @Override
    public void onDelete() {
        int itemCount = outer.layout.getAdapter().getItemCount();
        if (position >= 0 && position < itemCount) {
            ConversationManager.getInstance().deleteConversation(info);
        }
    }

    /**
     * Notification toggling has no effect here.
     */
    @Override
    public void onNotifyChanged(boolean notify) {
    }

    @Override
    public void onTopToggled() {
        int itemCount = outer.layout.getAdapter().getItemCount();
        if (position >= 0 && position < itemCount) {
            ConversationManager.getInstance().setConversationTop(info);
        }
    }
}
