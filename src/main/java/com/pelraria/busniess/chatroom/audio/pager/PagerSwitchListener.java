package com.pelraria.busniess.chatroom.audio.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The song list's tabs (recommended, sung before): a swipe to another page selects its pager.
 */
class PagerSwitchListener implements ViewPager.OnPageChangeListener {
    final MusicListPager pager;

    PagerSwitchListener(MusicListPager pager) {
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
