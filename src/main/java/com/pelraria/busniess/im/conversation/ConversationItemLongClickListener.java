/*
 * Long-click handler for one conversation row that forwards the view, the bound position and the
 * conversation to the adapter's long-click listener.
 */
package com.pelraria.busniess.im.conversation;

import android.view.View;

import com.pelraria.busniess.im.modules.base.ConversationInfo;

class ConversationItemLongClickListener implements View.OnLongClickListener {
    final ConversationListAdapter adapter;
    final int position;
    final ConversationInfo info;

    ConversationItemLongClickListener(ConversationListAdapter adapter, int p, ConversationInfo conversationInfo) {
        this.adapter = adapter;
        position = p;
        info = conversationInfo;
    }

    public boolean onLongClick(View v) {
        adapter.itemLongClickListener.onItemLongClick(v, position, info);
        // Returning true consumes the long press, so the row's click handler is not also run.
        return true;
    }
}
