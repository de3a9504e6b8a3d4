/*
 * Handles confirmation of a shared dialog in the gallery: the dialog is dismissed if one was
 * passed, and a null dialog is tolerated, then the gallery runs its animated exit.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class GalleryDialogCallback implements CommonDialog.ConfirmListener {
    final ImageGalleryActivity activity;

    GalleryDialogCallback(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        this.activity.exitAnimated();
    }
}
