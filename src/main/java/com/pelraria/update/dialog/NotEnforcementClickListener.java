/*
 * Routes clicks in the optional-update dialog: after TrackMethodHook sees the view, the cancel and
 * confirm buttons each dismiss the dialog and then call the matching callback method.
 */
package com.pelraria.update.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;

class NotEnforcementClickListener implements View.OnClickListener {
    final NotEnforcementDialog.NotEnforcementBuilder builder;

    NotEnforcementClickListener(NotEnforcementDialog.NotEnforcementBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        int id = v.getId();

        if (id == IdRes2.btn_cancel) {

            // With no callback set, the click neither dismisses the dialog nor calls anything.
            if (null != builder.callback) {
                builder.dialog.dismiss();
                builder.callback.onCancel();
            }
        } else if (id == IdRes2.btn_ok) {
            if (null != builder.callback) {
                builder.dialog.dismiss();
                builder.callback.onConfirm();
            }
        }
    }
}
