/*
 * Clears both stored popup beans in the shared SuperRDialogManager when the equity dialog closes,
 * so a later show() needs freshly parsed data.
 */
package com.pelraria.busniess.mine.superr;

import android.content.DialogInterface;

class EquityPopupDismissListener implements DialogInterface.OnDismissListener {
    final SuperRDialogManager manager;

    EquityPopupDismissListener(SuperRDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.clear();
    }
}
