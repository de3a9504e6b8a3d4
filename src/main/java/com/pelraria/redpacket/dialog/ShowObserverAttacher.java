/*
 * Registers the RedPacketDialog with EventDispatcher each time the dialog is shown;
 * ShowObserverDetacher removes it on dismiss, so it is registered only while visible.
 */
package com.pelraria.redpacket.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ShowObserverAttacher implements DialogInterface.OnShowListener {

    final RedPacketDialog owner;

    ShowObserverAttacher(RedPacketDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventDispatcher.getInstance().addObserver(owner);
    }
}
