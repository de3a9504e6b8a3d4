/*
 * Tab click handler for the community pager. Each title view gets its own listener holding its
 * index, and a tap selects that page in the view pager.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommunityTabClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainCommunityPager pager;
    final int position;

    CommunityTabClickListener(MainCommunityPager mainCommunityPager, int position) {
        this.pager = mainCommunityPager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.pager.viewPager.setCurrentItem(this.position);
    }
}
