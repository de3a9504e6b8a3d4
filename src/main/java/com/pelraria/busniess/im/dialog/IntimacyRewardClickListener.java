/*
 * Handles the acknowledge button of IntimacyRewardDialog: reports event "56" with action 1 and the
 * dialog's rewardType, then dismisses. Any exception is caught and printed, so a report that
 * throws leaves the dialog open.
 */
package com.pelraria.busniess.im.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;

class IntimacyRewardClickListener implements View.OnClickListener {
    final IntimacyRewardDialog dialog;

    IntimacyRewardClickListener(IntimacyRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        try {
            ViewReporter.reportDetailed("56", 1, this.dialog.rewardType, "", null);
            this.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
