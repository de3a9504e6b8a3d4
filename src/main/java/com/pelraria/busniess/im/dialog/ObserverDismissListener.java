/*
 * On dismissal, removes the ChargeDialog from the EventDispatcher it joined through
 * ObserverShowListener, then reports onCancel to the owner's callback if one is set.
 */
package com.pelraria.busniess.im.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ObserverDismissListener implements DialogInterface.OnDismissListener {
    final ChargeDialog owner;

    ObserverDismissListener(ChargeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().deleteObserver(owner);
        // onCancel runs on every dismissal whenever a callback is set, whatever caused the
        // dismissal.
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
