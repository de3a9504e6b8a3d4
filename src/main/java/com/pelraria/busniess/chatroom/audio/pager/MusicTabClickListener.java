/*
 * Reports the click to TrackMethodHook, then moves MusicListPager's childPager to the tab index
 * fixed when the listener was built.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 点击切换到对应子列表的监听器。
 */
class MusicTabClickListener implements View.OnClickListener {

    final MusicTabNavigatorAdapter navigatorAdapter;

    final int tabIndex;

    MusicTabClickListener(MusicTabNavigatorAdapter navigatorAdapter, int tabIndex) {
        this.navigatorAdapter = navigatorAdapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        navigatorAdapter.pager.childPager.setCurrentItem(tabIndex);
    }
}
