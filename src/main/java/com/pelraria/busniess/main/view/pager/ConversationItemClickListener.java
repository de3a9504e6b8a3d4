/*
 * Opens the chat for a tapped conversation row in the message pager. It first reports the click
 * through the pager, then starts a group chat or a one-to-one chat depending on the conversation's
 * kind.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.launcher.ChatLauncher;
import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

/**
 * Conversation item click listener
 */
class ConversationItemClickListener implements CustomConversationListLayout.OnItemClickListener {
    final MainMsgPager pager;

    ConversationItemClickListener(MainMsgPager mainMsgPager) {
        pager = mainMsgPager;
    }

    @Override
    public void onItemClick(View view, int i, ConversationInfo conversationInfo) {
        pager.reportEntryClick(view, "3");
        if (conversationInfo.isGroup()) {
            ChatLauncher.openFamilyGroupChat(pager.getContext(), conversationInfo.getId(), conversationInfo.getTitle());
        } else {
            // One-to-one chats pass an empty string as the third argument. The id and title come
            // from the conversation, as in the group case.
            ChatLauncher.openSingleChat(pager.getContext(), conversationInfo.getId(), "", conversationInfo.getTitle());
        }
    }
}
