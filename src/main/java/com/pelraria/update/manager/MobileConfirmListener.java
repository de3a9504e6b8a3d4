/*
 * On the mobile data sheet, confirming runs the callback that the first dialog left on
 * UpdateManager; cancelling does nothing.
 */
package com.pelraria.update.manager;

import com.pelraria.dialog.DialogFactory;

/**
 * The "download over mobile data?" sheet: confirming starts the download.
 */
final class MobileConfirmListener implements DialogFactory.ActionSheetListener {

    final UpdateManager manager;

    MobileConfirmListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfirm(String result) {
        // The callback is null when no dialog stored one, and then confirming does nothing.
        if (manager.callback != null) {
            manager.callback.onConfirm();
        }
    }

    @Override
    public void onCancel(String result) {
    }
}
