/*
 * Cancel handler for the love story delete confirm: it dismisses the confirm dialog when non-null,
 * then the LoveStoryOptionDialog that opened it, closing both.
 */
package com.pelraria.lovestory.comment;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class StoryDialogCancelListener implements CommonDialog.CancelListener {
    final LoveStoryOptionDialog holder;

    StoryDialogCancelListener(LoveStoryOptionDialog dialog) {
        this.holder = dialog;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        holder.dismiss();
    }
}
