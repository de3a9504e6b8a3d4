/*
 * Reacts only to onPageSelected, handing the new position together with the dialog it holds to
 * LiveOnlineUserDialog; the scroll callbacks are empty, so dragging alone does nothing.
 */
package com.pelraria.busniess.live.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Loads the online-user dialog's page that was swiped or tapped to.
 */
class PageSelectListener implements ViewPager.OnPageChangeListener {
    final LiveOnlineUserDialog dialog;

    PageSelectListener(LiveOnlineUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LiveOnlineUserDialog.access$9400(dialog, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
