/*
 * Opens a chat for the tapped conversation using the owning dialog's context. Group conversations
 * go to the family group chat with their id and title; all others go to a single chat with the id,
 * an empty third argument and the title.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.launcher.ChatLauncher;

/**
 * 会话列表弹窗 - 会话项点击
 */
class ConversationItemClickListener implements CustomConversationListLayout.OnItemClickListener {
    final MessageListDialog owner;
    ConversationItemClickListener(MessageListDialog owner) { this.owner = owner; }
    @Override
    public void onItemClick(View view, int position, ConversationInfo info) {
        if (info.isGroup()) {
            ChatLauncher.openFamilyGroupChat(owner.getContext(), info.getId(), info.getTitle());
        } else {
            ChatLauncher.openSingleChat(owner.getContext(), info.getId(), "", info.getTitle());
        }
    }
}
