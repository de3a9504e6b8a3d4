/*
 * Keeps the tab navigator in step with swipes of the family center pager. Only page selection is
 * handled; the scroll callbacks are empty.
 */
package com.pelraria.busniess.family.activity;

import androidx.viewpager.widget.ViewPager;

class FamilyCenterPageChangeListener implements ViewPager.OnPageChangeListener {
    final FamilyCenterPageActivity activity;

    FamilyCenterPageChangeListener(FamilyCenterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position);
        // The navigator is refreshed before it is told the page. The index it receives is
        // activity.currentIndex, read after selectPage has run, not the raw position.
        activity.navigator.notifyDataSetChanged();
        activity.navigator.onPageSelected(activity.currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
