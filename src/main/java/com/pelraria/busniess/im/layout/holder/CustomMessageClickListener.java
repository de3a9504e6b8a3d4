/*
 * Forwards a click on a custom message to the item listener's click callback, along with the
 * clicked view, its adapter position and the message.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class CustomMessageClickListener implements View.OnClickListener {
    final MessageCustomHolder holder;
    final MessageInfo message;
    final int position;

    CustomMessageClickListener(MessageCustomHolder messageCustomHolder, int i, MessageInfo messageInfo) {
        this.holder = messageCustomHolder;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        CustomMessageLayout.OnItemClickListener messageActionListener2 = this.holder.clickListener;
        // A null listener means the click is only recorded by the tracker.
        if (messageActionListener2 != null) {
            messageActionListener2.onMessageClick(view, this.position, this.message);
        }
    }
}
