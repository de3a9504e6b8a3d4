/*
 * Removes the owning dialog from the EventDispatcher observers on dismiss. It pairs with
 * ObserverAttachListener, so the dialog receives events only between show and dismiss.
 */
package com.pelraria.b.m.redpacket.room;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ObserverDetachListener implements DialogInterface.OnDismissListener {

    final RedPacketDialog owner;

    ObserverDetachListener(RedPacketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().deleteObserver(owner);
    }
}
