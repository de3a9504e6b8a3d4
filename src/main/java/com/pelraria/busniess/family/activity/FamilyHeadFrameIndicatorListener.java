/*
 * Sends the page the family head-frame pager settles on to the activity's switchPage. Scroll
 * offsets and scroll state are ignored.
 */
package com.pelraria.busniess.family.activity;

import androidx.viewpager.widget.ViewPager;

class FamilyHeadFrameIndicatorListener implements ViewPager.OnPageChangeListener {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameIndicatorListener(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called with the new index after a swipe or a setCurrentItem.
        activity.switchPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
