/*
 * Feeds the share pager's conversation list from a data-loading callback. On success it replaces
 * pager.conversations with the returned list minus group chats and system accounts, refreshes the
 * adapter, and reveals the empty view when nothing remains. On error it only reveals the empty
 * view.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.view.View;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;

import java.util.Iterator;
import java.util.List;

class FriendListCallback implements DataCallback {
    final ShareAppImFriendPager pager;

    FriendListCallback(ShareAppImFriendPager pager) {
        this.pager = pager;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        pager.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data) {
        pager.conversations.clear();
        List<ConversationInfo> list = (List<ConversationInfo>) data;
        pager.conversations.addAll(list);
        Iterator<ConversationInfo> it = pager.conversations.iterator();
        while (it.hasNext()) {
            ConversationInfo next = it.next();
            boolean isGroup = next.isGroup();
            if (ImUserRoles.isSystemAccount(next.getId()) || isGroup) {
                // Removing through the iterator, not the list, avoids
                // ConcurrentModificationException during the loop.
                it.remove();
            }
        }
        pager.adapter.notifyDataSetChanged();
        if (pager.conversations.size() == 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
