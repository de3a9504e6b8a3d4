package com.pelraria.busniess.chatroom.audio.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The room list's channel tabs: a swipe to another page shows that channel's pager.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AudioRoomListPager pager;

    PagerPageChangeListener(AudioRoomListPager pager) {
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
