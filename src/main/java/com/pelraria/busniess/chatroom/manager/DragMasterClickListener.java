/*
 * Handles taps on the floating drag view. When ClickThrottle allows the click, it runs the same
 * confirm path as the guide view and then reports event "135" with value 1; throttled taps do
 * nothing.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.chatroom.view.DragFindMasterView;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.drawable.ClickThrottle;

class DragMasterClickListener implements DragFindMasterView.OnMasterClickListener {
    final FindMasterManager findMasterManager;
    final MainActivity activity;

    DragMasterClickListener(FindMasterManager findMasterManager, MainActivity activity) {
        this.findMasterManager = findMasterManager;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (ClickThrottle.canClickSecondary()) {
            findMasterManager.onGuideConfirmed(activity);
            ViewReporter.reportSimple("135", 1);
        }
    }
}
