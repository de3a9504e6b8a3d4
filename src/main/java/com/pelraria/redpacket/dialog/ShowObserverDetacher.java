/*
 * Removes the RedPacketDialog from EventDispatcher on dismiss, undoing the registration that
 * ShowObserverAttacher makes each time the dialog is shown.
 */
package com.pelraria.redpacket.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ShowObserverDetacher implements DialogInterface.OnDismissListener {

    final RedPacketDialog owner;

    ShowObserverDetacher(RedPacketDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().deleteObserver(owner);
    }
}
