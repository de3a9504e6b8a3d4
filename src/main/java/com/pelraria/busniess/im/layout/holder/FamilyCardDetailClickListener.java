/*
 * Handles a tap on the detail area of a family card with the same holder call and argument as
 * FamilyCardClickListener, so both areas lead to the same page.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class FamilyCardDetailClickListener implements View.OnClickListener {

    private final MessageInfo message;
    private final CustomMessageFamilyCardHolder holder;

    FamilyCardDetailClickListener(CustomMessageFamilyCardHolder familyCardDetailHolder, MessageInfo messageInfo) {
        this.holder = familyCardDetailHolder;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The holder receives the sender flag and decides what to open.
        holder.openFamilyHome(message.isSelf());
    }
}
