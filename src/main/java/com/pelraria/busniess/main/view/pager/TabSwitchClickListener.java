/*
 * Switches the family pager's view pager to a tab, then reports which kind of page it shows. The
 * page type is read from the pager list at the same index, so the list order must match the
 * titles.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.chatroom.audio.activity.AudioRoomListPager;

class TabSwitchClickListener implements View.OnClickListener {

    final FamilyTitleAdapter adapter;
    final int position;

    TabSwitchClickListener(FamilyTitleAdapter familyTitleAdapter, int position) {
        this.adapter = familyTitleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String reportId;
        TrackMethodHook.onClick(view);
        this.adapter.pager.viewPager.setCurrentItem(this.position);
        // Community pages report 162, family pages 163 and audio room lists 164. Any other page
        // type returns without a report.
        BasePager basePager = this.adapter.pager.pagers.get(this.position);
        if (basePager instanceof MainPageCommunityPager) {
            reportId = "162";
        } else if (!(basePager instanceof MainFamilyPager)) {
            if (!(basePager instanceof AudioRoomListPager)) {
                return;
            }
            reportId = "164";
        } else {
            reportId = "163";
        }
        ViewReporter.reportSimple(reportId, 1);
    }
}
