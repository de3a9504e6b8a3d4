/*
 * Clears both stored popup beans in SuperRDialogManager when the join dialog closes, including any
 * equity bean parsed while it was open.
 */
package com.pelraria.busniess.mine.superr;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final SuperRDialogManager manager;

    PopupDismissListener(SuperRDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.clear();
    }
}
