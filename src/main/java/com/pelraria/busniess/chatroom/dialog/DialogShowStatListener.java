/*
 * Sends a detailed view report through ViewReporter each time a FreshGuideDialog2 is shown. The
 * reported values are fixed and read nothing from the dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

import com.pelraria.report.sender.ViewReporter;

class DialogShowStatListener implements DialogInterface.OnShowListener {
    final FreshGuideDialog2 dialog;

    DialogShowStatListener(FreshGuideDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ViewReporter.reportDetailed("120", 3, "", "", null);
    }
}
