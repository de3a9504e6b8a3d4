package com.pelraria.busniess.friends.base;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells the friends activity which tab's page is now shown, so only that page loads.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FriendsActivity activity;

    PageChangeListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position);
    }
}
