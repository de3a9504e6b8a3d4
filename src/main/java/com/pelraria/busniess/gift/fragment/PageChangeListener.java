package com.pelraria.busniess.gift.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells the gift panel which tab's page is now shown: the tab loads its gifts, and the send button,
 * count panel and banner follow it.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GiftTabWidgetPager pager;

    PageChangeListener(GiftTabWidgetPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.selectPanel(position);
    }
}
