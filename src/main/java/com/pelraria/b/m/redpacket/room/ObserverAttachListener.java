/*
 * Registers the owning dialog as an EventDispatcher observer each time it is shown.
 * ObserverDetachListener removes it again on dismiss.
 */
package com.pelraria.b.m.redpacket.room;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ObserverAttachListener implements DialogInterface.OnShowListener {
    final RedPacketDialog owner;

    ObserverAttachListener(RedPacketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventDispatcher.getInstance().addObserver(owner);
    }
}
