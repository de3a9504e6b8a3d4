package com.pelraria.busniess.lovestory.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The shown love-story tab changed: its pager becomes the one that gets the page's lifecycle.
 */
class PageSelectedListener implements ViewPager.OnPageChangeListener {
    final MainLoveStoryPager pager;

    PageSelectedListener(MainLoveStoryPager pager) {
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
