/*
 * Undoes BannerHeightDialog.showUrl on dismiss: it releases the H5 view and removes the dialog
 * from EventDispatcher so it gets no more updates.
 */
package com.pelraria.busniess.banner;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class BannerDialogDismissListener implements DialogInterface.OnDismissListener {
    final BannerHeightDialog dialog;

    BannerDialogDismissListener(BannerHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.h5View.release();
        EventDispatcher.getInstance().deleteObserver(this.dialog);
    }
}
