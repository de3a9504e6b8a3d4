package com.pelraria.busniess.mine.order.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The shown tab changed: its pager becomes the one that gets the screen's lifecycle.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderManagerActivity activity;

    IndicatorPageChangeListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
