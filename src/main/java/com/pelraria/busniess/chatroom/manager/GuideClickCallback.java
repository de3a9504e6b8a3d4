/*
 * Confirms the master from the guide view without the click throttle that the drag view listener
 * applies, then reports event "134" with value 1.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.chatroom.view.FindMasterGuideView;

class GuideClickCallback implements FindMasterGuideView.OnGuideClickListener {
    final FindMasterManager manager;
    final Activity activity;

    GuideClickCallback(FindMasterManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        manager.onGuideConfirmed(activity);
        ViewReporter.reportSimple("134", 1);
    }
}
