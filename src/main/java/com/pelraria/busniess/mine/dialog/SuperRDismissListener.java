/*
 * On every dismissal of a SuperRDialog, whatever caused it, this calls clear on the
 * SuperRDialogManager singleton.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.DialogInterface;

import com.pelraria.busniess.mine.superr.SuperRDialogManager;

class SuperRDismissListener implements DialogInterface.OnDismissListener {
    final SuperRDialog dialog;

    SuperRDismissListener(SuperRDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SuperRDialogManager.getInstance().clear();
    }
}
