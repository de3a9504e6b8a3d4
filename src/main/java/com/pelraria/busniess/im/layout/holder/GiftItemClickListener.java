/*
 * Forwards a tap on a gift item to the holder's event listener. It reports the send button as the
 * clicked view, with the position and the message and no extra data.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class GiftItemClickListener implements View.OnClickListener {
    final CustomMessageGiftHolder holder;
    private final int position;
    private final MessageInfo message;

    GiftItemClickListener(CustomMessageGiftHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View vi) {
        TrackMethodHook.onClick(vi);
        // eventListener is read when the tap happens, so whichever listener is current then
        // receives it.
        holder.eventListener.onItemClick(holder.sendButton, position, message, null);
    }
}
