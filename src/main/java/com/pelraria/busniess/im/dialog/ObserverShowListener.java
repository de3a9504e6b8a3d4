/*
 * Registers the ChargeDialog as an EventDispatcher observer when the dialog is shown;
 * ObserverDismissListener removes it again on dismissal.
 */
package com.pelraria.busniess.im.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ObserverShowListener implements DialogInterface.OnShowListener {
    final ChargeDialog owner;

    ObserverShowListener(ChargeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventDispatcher.getInstance().addObserver(owner);
    }
}
