package com.pelraria.busniess.gift.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells the gift panel which tab's page is now shown, so the send button, count panel and banner
 * follow that tab.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GiftTabWidgetPager pager;

    PageChangeListener(GiftTabWidgetPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.onPlayProgress(position);
    }
}
