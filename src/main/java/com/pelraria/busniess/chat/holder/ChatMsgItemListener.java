/*
 * Turns a tap on a long-press menu entry into a call on the callback stored at the same index in
 * the holder's menuItems list. The position and message are captured when the listener is built,
 * so they describe the row the menu was opened for, even if the row is bound again later.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.game.callback.CallbackHolder;
import com.pelraria.busniess.im.component.MessageMenuPopup.ComponentItemListener;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class ChatMsgItemListener implements ComponentItemListener {

    final ChatBaseMsgHolder holder;
    final int position;
    final MessageInfo message;

    ChatMsgItemListener(ChatBaseMsgHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onItemLongClick(View contentView, View targetView, int index) {
        // Returns true, which consumes a long press on a menu entry without doing anything.
        return true;
    }

    @Override
    public void onItemClick(View contentView, int type, int index) {
        // The index must be within menuItems or get() throws; an entry whose callback is null is
        // silently ignored.
        CallbackHolder item = holder.menuItems.get(index);
        if (item.getCallback() != null) {
            item.getCallback().onResult(position, message);
        }
    }

}
