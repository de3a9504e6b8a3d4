/*
 * Forwards only onPageSelected, calling selectPager on the dialog given at construction; the
 * scroll callbacks are empty, so nothing happens until a page is selected.
 */
package com.pelraria.busniess.live.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Loads the manage dialog's page that was swiped or tapped to.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final LiveManageDialog dialog;

    PagerChangeListener(LiveManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dialog.selectPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
