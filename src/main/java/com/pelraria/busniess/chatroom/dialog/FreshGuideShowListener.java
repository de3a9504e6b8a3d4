package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

import com.pelraria.report.sender.ViewReporter;

/**
 * Reports a view event each time FreshGuideDialog is shown, as DialogShowStatListener does for
 * the second guide.
 */
class FreshGuideShowListener implements DialogInterface.OnShowListener {
    final FreshGuideDialog dialog;

    FreshGuideShowListener(FreshGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ViewReporter.reportDetailed("205", 3, "", "", null);
    }
}
