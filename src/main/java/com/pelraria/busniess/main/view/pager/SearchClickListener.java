/*
 * Opens the search screen from the main tab pager's activity when the bound view is tapped, after
 * recording the click through the tracker hook. No throttle check is done.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maintab.activity.SearchScreenActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class SearchClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabPager pager;

    SearchClickListener(MainTabPager mainTabPager) {
        this.pager = mainTabPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        ActivityNavigator.startActivity(this.pager.activity, SearchScreenActivity.class);
    }
}
