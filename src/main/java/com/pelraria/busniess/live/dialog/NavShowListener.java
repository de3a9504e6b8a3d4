/*
 * Each time LiveNavDialog is shown, sends both codes with action 3. The enter and close handlers
 * send the same codes with action 1 when tapped.
 */
package com.pelraria.busniess.live.dialog;

import android.content.DialogInterface;

import com.pelraria.report.sender.ViewReporter;

class NavShowListener implements DialogInterface.OnShowListener {
    final LiveNavDialog navDialog;

    NavShowListener(LiveNavDialog liveNavDialog) {
        this.navDialog = liveNavDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ViewReporter.reportDetailed("95", 3, "", "", null);
        ViewReporter.reportDetailed("96",  3, "", "", null);
    }
}
