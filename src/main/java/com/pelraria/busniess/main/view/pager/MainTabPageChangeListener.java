package com.pelraria.busniess.main.view.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes the selected home tab's sub-page to the pager.
 */
class MainTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabPager pager;

    MainTabPageChangeListener(MainTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pager.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
