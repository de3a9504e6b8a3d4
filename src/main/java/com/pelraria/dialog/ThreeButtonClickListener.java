/*
 * Shared click handler for ThreeButtonDialog's two buttons. After reporting the click it checks
 * the view id, calling the callback's onCancel for text_left and onConfirm for text_right.
 */
package com.pelraria.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;

class ThreeButtonClickListener implements View.OnClickListener {
    final ThreeButtonDialog dialog;

    ThreeButtonClickListener(ThreeButtonDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == IdRes2.text_left) {
            if (this.dialog.callback != null) {
                this.dialog.callback.onCancel();
            }
        } else {
            // Any other id, or a null callback, is ignored.
            if (id == IdRes2.text_right && this.dialog.callback != null) {
                this.dialog.callback.onConfirm();
            }

        }
    }
}
