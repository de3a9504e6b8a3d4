/*
 * Opens the holder's long-press menu for the captured position and message, anchored on the
 * pressed view, and returns true so Android treats the long press as consumed and no click follows
 * it.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.busniess.im.modules.message.MessageInfo;

class ChatMsgLongClickListener implements View.OnLongClickListener {

    final ChatBaseMsgHolder holder;
    final int position;
    final MessageInfo message;

    ChatMsgLongClickListener(ChatBaseMsgHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showLongPressMenu(position, message, v);
        return true;
    }

}
