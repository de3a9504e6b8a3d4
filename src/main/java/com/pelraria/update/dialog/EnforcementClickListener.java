/*
 * Handles clicks in the forced-update dialog: each click first goes to TrackMethodHook, then a
 * click on the update button calls the builder's listener, if one is set.
 */
package com.pelraria.update.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;

class EnforcementClickListener implements View.OnClickListener {

    final EnforcementDialog.EnforcementBuilder builder;

    EnforcementClickListener(EnforcementDialog.EnforcementBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        int id = v.getId();
        if (id == IdRes2.tv_update_button) {
            if (null != builder.listener) {
                builder.listener.onUpdateClick();
            }
        }
    }
}
