/*
 * Routes a tap on the message pager's dynamic entry. After the throttle check and a report, it
 * opens the dynamic message screen when the message entry is shown, and the dynamic main screen
 * otherwise.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.community.ui.activity.DynamicMessageActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;

class DynamicEntryClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;

    DynamicEntryClickListener(MainMsgPager mainMsgPager) {
        this.pager = mainMsgPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // The report is sent before the screen is chosen, so both destinations are counted under
        // id 29.
        ViewReporter.reportDetailed("29", 1, "", "", this.pager.dynamicEntry);
        // The message entry's visibility picks the target. When it is visible, event 153 is also
        // dispatched, and the early return keeps the main screen from opening as well.
        if (this.pager.dynamicMsgEntry.getVisibility() == View.VISIBLE) {
            ActivityNavigator.startActivity(this.pager.getContext(), DynamicMessageActivity.class);
            EventDispatcher.getInstance().sendEvent(153);
            return;
        }
        ActivityNavigator.startActivity(this.pager.getContext(), DynamicMainActivity.class);
    }
}
