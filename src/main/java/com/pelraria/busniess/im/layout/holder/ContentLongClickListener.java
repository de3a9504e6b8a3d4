/*
 * Long-press handler that forwards to the holder's clickListener.onMessageLongClick only when the
 * captured flag is false, and reports the event as consumed in every case.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.pelraria.busniess.im.modules.message.MessageInfo;

class ContentLongClickListener implements View.OnLongClickListener {

    final MessageContentHolder holder;
    final boolean enabled;
    final int position;
    final MessageInfo message;

    ContentLongClickListener(MessageContentHolder holder, boolean enabled, int position, MessageInfo message) {
        this.holder = holder;
        this.enabled = enabled;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!enabled) {
            holder.clickListener.onMessageLongClick(view, position, message);
        }
        // Returning true consumes the long press, so Android does not also fire a plain click,
        // even when nothing was forwarded.
        return true;
    }
}
