/*
 * Loads the conversation list for the invite-friends pager. It replaces the pager's
 * conversationList with the result and removes group chats and special-role accounts. It then
 * redraws the adapter and shows the empty view when nothing is left or when the load fails.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;

import java.util.Iterator;
import java.util.List;

class ImFriendLoadCallback implements DataCallback {
    final FamilyInviteImFriendPager pager;

    ImFriendLoadCallback(FamilyInviteImFriendPager pager) {
        this.pager = pager;
    }

    @Override // com.pelraria.busniess.im.layout.base.DataCallback
    public void onError(String module, int errCode, String errMsg) {
        pager.emptyView.setVisibility(View.VISIBLE);
    }

    @Override // com.pelraria.busniess.im.layout.base.DataCallback
    public void onSuccess(Object data) {
        pager.conversationList.clear();
        // data is cast to a raw List, and each element is later cast to ConversationInfo, so any
        // other element type throws ClassCastException in the loop.
        pager.conversationList.addAll((List) data);
        // Drop group chats and special accounts
        for (Iterator iterator = pager.conversationList.iterator(); iterator.hasNext(); ) {
            ConversationInfo conversationInfo = (ConversationInfo) iterator.next();
            boolean isGroup = conversationInfo.isGroup();
            // Only one-to-one chats with accounts that are not special roles reach continue and
            // stay in the list.
            if (!ImUserRoles.isSpecialRole(conversationInfo.getId()) && !isGroup) {
                continue;
            }
            iterator.remove();
        }
        pager.friendAdapter.notifyDataSetChanged();
        if (pager.conversationList.size() == 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
