/*
 * Links the first update dialog's confirm to the download. Confirming stores the auto-install
 * choice and the callback on the shared UpdateManager, then starts its download; cancelling does
 * nothing.
 */
package com.pelraria.update.manager;

import com.pelraria.app.update.manager.UpdateDialogListener;

/**
 * The first update dialog: confirming starts the download (asking first on mobile data).
 */
final class FirstShowListener implements UpdateDialogListener {

    final UpdateManager manager;
    final boolean autoInstall;
    final UpdateManager.UpdateCallback callback;

    FirstShowListener(UpdateManager manager, boolean autoInstall, UpdateManager.UpdateCallback callback) {
        this.manager = manager;
        this.autoInstall = autoInstall;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // These are set before startDownload so that later steps, such as the mobile data sheet's
        // confirm, find this callback on the manager.
        manager.autoInstall = autoInstall;
        manager.callback = callback;
        manager.startDownload();
    }

    @Override
    public void onCancel() {
    }
}
