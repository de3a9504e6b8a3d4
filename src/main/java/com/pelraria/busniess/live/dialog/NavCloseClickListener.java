/*
 * Close-button handler for LiveNavDialog. It reports the close tap, then dismisses the dialog
 * unless its Activity is already finishing.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;

class NavCloseClickListener implements View.OnClickListener {
    final LiveNavDialog navDialog;

    NavCloseClickListener(LiveNavDialog liveNavDialog) {
        this.navDialog = liveNavDialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Action 1 pairs with the action 3 report of the same code in NavShowListener.
        ViewReporter.reportDetailed("96",  1, "", "", null);
        if (!navDialog.activity.isFinishing()) {
            navDialog.dismiss();
        }
    }
}
