/*
 * Passes the index of each page the invite pager selects to the activity's selectPage. The scroll
 * offset and scroll state callbacks do nothing.
 */
package com.pelraria.busniess.family.activity;

import androidx.viewpager.widget.ViewPager;

class FamilyInvitePageChangeListener implements ViewPager.OnPageChangeListener {
    final FamilyInviteActivity activity;

    FamilyInvitePageChangeListener(FamilyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs once per page change, not during the drag.
        activity.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
