/*
 * A click handler for a message's content area. It reports a user-icon click to the holder's item
 * listener, but only for messages not sent by the current user.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class ContentClickListener implements View.OnClickListener {
    final MessageContentHolder holder;
    final boolean isSelf;
    final MessageInfo message;
    final int position;

    ContentClickListener(MessageContentHolder messageContentHolder, boolean isSelf, int position, MessageInfo messageInfo) {
        this.holder = messageContentHolder;
        this.isSelf = isSelf;
        this.position = position;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Taps on the user's own messages are only tracked. For other messages, clickListener is
        // dereferenced without a null check, so it must be set.
        if (!this.isSelf) {
            this.holder.clickListener.onUserIconClick(view, this.position, this.message);
        }
    }
}
