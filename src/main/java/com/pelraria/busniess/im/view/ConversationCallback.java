/*
 * Rebuilds the float message view's list of conversations to surface after they load, then
 * refreshes its icon. cachedConversations holds the filtered result, and pendingConversations is
 * reset to a copy of it.
 */
package com.pelraria.busniess.im.view;

import android.text.TextUtils;

import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.chat.message.MessageSender;

import java.util.List;

class ConversationCallback implements ConversationManager.ConversationListener {
    final FloatMsgView view;

    ConversationCallback(FloatMsgView view) {
        this.view = view;
    }

    @Override
    public void onConversationsLoaded(List<ConversationInfo> conversations) {
        view.cachedConversations.clear();
        for (int i = 0; i < conversations.size(); i++) {
            ConversationInfo info = conversations.get(i);
            // The conversation the view is already showing is skipped.
            if (TextUtils.equals(info.getId(), view.conversationId)) {
                continue;
            }
            boolean ignoreUser = ImUserRoles.hasSpecialRole(info.getId());
            // A conversation is kept only if it is not a group, has no special role and has unread
            // messages, and either its last message status is a silent code or it has at least 4
            // unread. For example, 3 unread with a non-silent last message is dropped.
            if (!info.isGroup() && (MessageSender.isSilentCode(info.getLastMessage().getStatus())
                    || info.getUnRead() >= 4) && !ignoreUser && info.getUnRead() > 0) {
                view.cachedConversations.add(info);
            }
        }
        view.pendingConversations.clear();
        view.pendingConversations.addAll(view.cachedConversations);
        view.refreshIcon();
    }
}
