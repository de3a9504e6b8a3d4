/*
 * When its entry is tapped, reports the click against the entry view given at construction, then
 * opens the friends page with the "close_friends" argument.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.drawable.ClickThrottle;

class CloseFriendsClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;
    final View entryView;

    CloseFriendsClickListener(MainMsgPager mainMsgPager, View view) {
        this.pager = mainMsgPager;
        this.entryView = view;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A throttled tap returns before the report, so it is neither logged nor navigates.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        this.pager.reportEntryClick(this.entryView, "1");
        ChatLauncher.openFriendsPage(this.pager.getContext(), "close_friends");
    }
}
