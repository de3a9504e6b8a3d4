/*
 * Handles a tap on the message pager's family entry. If the invite manager holds no invite, it
 * opens the family page; otherwise it asks the manager to join that invite from the pager's
 * activity. The click is reported in both cases, and no throttle check is done.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.family.activity.FamilyPageActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.b.q.recommend.FamilyInviteManager;

class FamilyEntryClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;

    FamilyEntryClickListener(MainMsgPager mainMsgPager) {
        this.pager = mainMsgPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (FamilyInviteManager.getInstance().getInvite() == null) {
            ActivityNavigator.startActivity(this.pager.activity, FamilyPageActivity.class);
        } else {
            FamilyInviteManager.getInstance().joinInvite(this.pager.activity);
        }
        ViewReporter.reportDetailed("132", 1, null, null, null);
    }
}
