/*
 * Click handler for one tab title of the community page pager. It records the tap with the tracker
 * hook, then moves the view pager to the tab index fixed at construction.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommunityPagerTabClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainPageCommunityPager pager;
    final int position;

    CommunityPagerTabClickListener(MainPageCommunityPager mainPageCommunityPager, int position) {
        this.pager = mainPageCommunityPager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.pager.viewPager.setCurrentItem(this.position);
    }
}
