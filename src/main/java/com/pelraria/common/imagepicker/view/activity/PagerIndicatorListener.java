package com.pelraria.common.imagepicker.view.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The shown tab (images or videos) changed: its pager becomes the current one.
 */
class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final ImagePickerActivity activity;

    PagerIndicatorListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.onPagerSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
