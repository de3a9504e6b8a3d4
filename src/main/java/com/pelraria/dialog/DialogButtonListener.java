/*
 * Shared click handler for both ActionSheetDialog buttons, routed by view id. text_left calls the
 * callback's onCancel and text_right calls its onConfirm; any other id, or a null callback, does
 * nothing.
 */
package com.pelraria.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;

class DialogButtonListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    DialogButtonListener(ActionSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The click is reported before it is dispatched.
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == IdRes2.text_left) {
            if (this.dialog.callback != null) {
                this.dialog.callback.onCancel();
            }
        } else {
            if (id == IdRes2.text_right && this.dialog.callback != null) {
                this.dialog.callback.onConfirm();
            }

        }
    }
}
