package com.pelraria.busniess.randommach.view.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps currentItem in sync and pauses auto scroll while the user drags.
 */
class CoverPageChangeListener implements ViewPager.OnPageChangeListener {
    final CoverBannerView banner;

    CoverPageChangeListener(CoverBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        banner.currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // 1 is ViewPager.SCROLL_STATE_DRAGGING.
            case 1:
                banner.canAutoScroll = false;
                break;
            // 2 is SCROLL_STATE_SETTLING. The idle state 0 leaves the flag unchanged.
            case 2:
                banner.canAutoScroll = true;
                break;
        }
    }
}
