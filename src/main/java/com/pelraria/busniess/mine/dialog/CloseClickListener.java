/*
 * Handles the close button. It reports the click to the tracking hook, then dismisses the dialog
 * only if its Activity is still alive; dismissing also triggers the dialog's dismiss listener.
 */
package com.pelraria.busniess.mine.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.util.ActivityUtils;

class CloseClickListener implements View.OnClickListener {
    final CenterWebViewDialog dialog;

    CloseClickListener(CenterWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if(!ActivityUtils.isActivityGone(this.dialog.activity)) {
            this.dialog.dismiss();
        }
    }
}
