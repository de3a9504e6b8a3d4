/*
 * Passes the share dialog's ViewPager page changes to ShareAppDialog.switchPager with the new
 * index; scroll progress and scroll-state changes are ignored.
 */
package com.pelraria.b.m.i.sharedialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Loads the share sheet's tab that was swiped or tapped to.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final ShareAppDialog dialog;

    PagerChangeListener(ShareAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The pager calls this once a different page becomes current, both after a swipe and after
     * setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
        ShareAppDialog.switchPager(dialog, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
