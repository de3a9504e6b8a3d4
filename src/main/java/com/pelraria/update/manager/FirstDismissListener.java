package com.pelraria.update.manager;

import android.content.DialogInterface;

import com.pelraria.common.util.PrivacyGate;

/**
 * An update dialog closed: other dialogs and push routing may show again.
 */
final class FirstDismissListener implements DialogInterface.OnDismissListener {

    final UpdateManager manager;

    FirstDismissListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrivacyGate.updateDialogShowing = false;
    }
}
