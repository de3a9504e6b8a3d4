/*
 * Reports every click as a user-icon click to the holder's item listener, with no sender check,
 * unlike ContentClickListener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class ContentItemClickListener implements View.OnClickListener {
    final MessageContentHolder holder;
    final MessageInfo message;
    final int position;

    ContentItemClickListener(MessageContentHolder messageContentHolder, int i, MessageInfo messageInfo) {
        this.holder = messageContentHolder;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener is used without a null check, so the holder must have one set before any
        // click.
        this.holder.clickListener.onUserIconClick(view, this.position, this.message);
    }
}
