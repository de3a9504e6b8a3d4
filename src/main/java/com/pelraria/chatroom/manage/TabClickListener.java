/*
 * Tab click handler: reports the click to TrackMethodHook, then moves the dialog's ViewPager to
 * this tab's index, which triggers selectPage through the page listener.
 */
package com.pelraria.chatroom.manage;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {

    final TabNavigatorAdapter adapter;
    final int position;

    TabClickListener(TabNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        adapter.dialog.viewPager.setCurrentItem(position);
    }

}
