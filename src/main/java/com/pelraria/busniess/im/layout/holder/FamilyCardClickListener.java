/*
 * Opens the family home page from a tap on a family card, passing whether the card message was
 * sent by the current user.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class FamilyCardClickListener implements View.OnClickListener {

    private final CustomMessageFamilyCardHolder holder;
    private final MessageInfo message;

    FamilyCardClickListener(CustomMessageFamilyCardHolder customMessageFamilyCardHolder, MessageInfo messageInfo) {
        this.holder = customMessageFamilyCardHolder;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // isSelf is read at tap time from the message bound when this listener was created.
        holder.openFamilyHome(message.isSelf());
    }
}
