/*
 * Turns a plain click into the item listener's long-click action. The holder's content layout is
 * passed as the anchor view instead of the clicked view, so a tap shows the same result as a long
 * press.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class CustomContentClickListener implements View.OnClickListener {
    final MessageContentHolder holder;
    final MessageInfo message;
    final int position;

    CustomContentClickListener(MessageContentHolder messageContentHolder, int i, MessageInfo messageInfo) {
        this.holder = messageContentHolder;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        MessageContentHolder messageContentHolder = this.holder;
        CustomMessageLayout.OnItemClickListener messageActionListener2 = messageContentHolder.clickListener;
        // With no listener set, the click is only recorded by the tracker and otherwise ignored.
        if (messageActionListener2 != null) {
            messageActionListener2.onMessageLongClick(messageContentHolder.contentLayout, this.position, this.message);
        }
    }
}
