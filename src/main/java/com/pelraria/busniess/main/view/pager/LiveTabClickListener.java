/*
 * Asks the live tab pager to request its tags again when the bound view is tapped, after recording
 * the click through the tracker hook.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LiveTabClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabLiveNewPager pager;

    LiveTabClickListener(MainTabLiveNewPager mainTabLiveNewPager) {
        this.pager = mainTabLiveNewPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.pager.requestTags();
    }
}
