/*
 * On every conversation visibility change, whatever the flag, refreshes the dialog's family top
 * view with the user's family and its official group view with the group list, both read from
 * FamilyGroupManager.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.busniess.im.conversation.interfaces.ConversationVisibilityListener;

/**
 * 会话列表弹窗 - 可见性变化监听
 */
class ConversationStateListener implements ConversationVisibilityListener {
    final MessageListDialog owner;
    ConversationStateListener(MessageListDialog owner) { this.owner = owner; }
    @Override
    public void onVisibilityChanged(boolean visible) {
        owner.familyTopMsgView.bind(FamilyGroupManager.getInstance().getMyFamily());
        owner.officialGroupTopMsgView.setMessages(FamilyGroupManager.getInstance().getGroupList());
    }
}
