/*
 * Opens the message option dialog for a long-pressed conversation in the message pager's list. The
 * list layout is kept on this listener, which is handed to the menu callback along with the item
 * position and conversation.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

class ConversationLongClickListener implements CustomConversationListLayout.OnItemLongClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final CustomConversationListLayout layout;
    final MainMsgPager pager;

    ConversationLongClickListener(MainMsgPager mainMsgPager, CustomConversationListLayout customConversationListLayout) {
        this.pager = mainMsgPager;
        this.layout = customConversationListLayout;
    }

    @Override
    public void onItemLongClick(View view, int position, ConversationInfo conversationInfo) {
        // A new dialog is built from the pager's context on each long press; nothing is cached
        // between presses.
        new MessageOptionDialog(pager.getContext(), conversationInfo, new ConversationMenuCallback(this, position, conversationInfo)).show();
    }
}
