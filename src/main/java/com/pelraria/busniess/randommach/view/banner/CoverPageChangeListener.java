/*
 * Tracks the ViewPager's selected page into CoverBannerView.currentItem and toggles canAutoScroll
 * so auto-scroll stops while a finger drags.
 */
package com.pelraria.busniess.randommach.view.banner;

import androidx.viewpager.widget.ViewPager;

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
        // Keeps currentItem in step with swipes so CoverAutoScroller advances from the shown page.
        banner.currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                banner.canAutoScroll = false;
                break;
            // The idle state leaves the flag unchanged.
            case ViewPager.SCROLL_STATE_SETTLING:
                // Settling follows a drag release or an animated setCurrentItem, so auto-scroll
                // resumes then.
                banner.canAutoScroll = true;
                break;
        }
    }
}
