/*
 * Routes clicks in the install dialog: after TrackMethodHook sees the view, the close icon calls
 * the callback's onCancel and the confirm button calls its onConfirm, then the builder's dialog is
 * dismissed.
 */
package com.pelraria.update.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;

class InstallClickListener implements View.OnClickListener {

    final InstallDialog.InstallBuilder builder;

    InstallClickListener(InstallDialog.InstallBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        int id = v.getId();

        if (id == IdRes2.im_close_comment) {

            // With no callback set, the method returns before dismissing, so the dialog stays
            // open.
            if (builder.callback == null) {
                return;
            }
            builder.callback.onCancel();
        } else if (id == IdRes2.btn_ok) {
            if (builder.callback == null) {
                return;
            }
            builder.callback.onConfirm();
        } else {
            return;
        }
        builder.dialog.dismiss();
    }
}
