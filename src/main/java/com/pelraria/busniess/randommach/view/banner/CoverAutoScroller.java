/*
 * Self-rescheduling task that moves a CoverBannerView's ViewPager forward one page every
 * autoScrollDelay ms while canAutoScroll is set.
 */
package com.pelraria.busniess.randommach.view.banner;

class CoverAutoScroller implements Runnable {
    final CoverBannerView banner;

    CoverAutoScroller(CoverBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.canAutoScroll) {
            banner.currentItem = banner.viewPager.getCurrentItem();
            banner.currentItem++;
            // Reaching the last page jumps back to 0 without animation, e.g. 5 pages, current 3
            // becomes 4, which equals 4, so it goes to 0.
            if (banner.currentItem == banner.pagerAdapter.getCount() - 1) {
                banner.currentItem = 0;
                banner.viewPager.setCurrentItem(banner.currentItem, false);
            } else {
                banner.viewPager.setCurrentItem(banner.currentItem);
            }
        }
        // Re-posts even when paused, so the loop runs until removed from the handler.
        banner.handler.postDelayed(this, banner.autoScrollDelay);
    }
}
