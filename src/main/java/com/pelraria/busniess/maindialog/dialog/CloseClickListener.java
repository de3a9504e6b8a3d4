/*
 * Close-icon handler for RecommendAnchorTwoDialog. It dismisses the dialog unless the activity is
 * finishing, then reports call end with "1", "2", "", the random-match exit and page 92. Last it
 * sends the show result "3" with elapsed seconds of 15 minus remainingSeconds. The timeout path in
 * CountdownHandler also reports "3", but with call end "2".
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;

class CloseClickListener implements View.OnClickListener {
    final RecommendAnchorTwoDialog dialog;

    CloseClickListener(RecommendAnchorTwoDialog recommendAnchorTwoDialog) {
        this.dialog = recommendAnchorTwoDialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!this.dialog.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        RecommendAnchorManager.getInstance().reportCallEnd("1", "2", "");
        RandomMatchManager.getInstance().reportExit();
        ViewReporter.reportDetailed(String.valueOf(92), 1, null, null, null);
        RecommendAnchorManager.getInstance().reportRecommendShow(this.dialog.data, "3", 15 - this.dialog.remainingSeconds);
    }
}
