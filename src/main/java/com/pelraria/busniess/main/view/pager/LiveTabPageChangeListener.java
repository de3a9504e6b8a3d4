/*
 * Forwards each newly selected page index of a view pager to MainTabLiveNewPager.selectPager and
 * ignores scroll offsets and scroll-state changes.
 */
package com.pelraria.busniess.main.view.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes the selected live category's tag page to the pager.
 */
class LiveTabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Set once in the constructor, and every selection goes to this one pager.
     */
    final MainTabLiveNewPager pager;

    LiveTabPageChangeListener(MainTabLiveNewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pager.selectPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
