/*
 * Long-press handler that passes the position and message, with no extra data, to the holder's
 * eventListener.onItemLongClick when a listener is set.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.pelraria.busniess.im.modules.message.MessageInfo;

class MessageLongClickListener implements View.OnLongClickListener {

    final MessageContentHolder holder;
    final int position;
    final MessageInfo message;

    MessageLongClickListener(MessageContentHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.eventListener != null) {
            holder.eventListener.onItemLongClick(view, position, message, null);
        }
        // The press is consumed even without a listener, so Android fires no plain click after it.
        return true;
    }
}
