/*
 * Removes the owning FamilyVestWebDialog from the EventDispatcher singleton when the dialog is
 * dismissed, undoing the addObserver call made in showWebView.
 */
package com.pelraria.family.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class DismissListener implements DialogInterface.OnDismissListener {
    final FamilyVestWebDialog owner;

    DismissListener(FamilyVestWebDialog familyVestWebDialog) {
        this.owner = familyVestWebDialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().deleteObserver(owner);
    }
}
