/*
 * Moves the send dialog's viewPager to the tab index captured when the title view was built, after
 * reporting the click to TrackMethodHook.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener
{
    final int index;
    final TabAdapter adapter;
    
    TabClickListener(final TabAdapter adapter, final int index) {
        this.adapter = adapter;
        this.index = index;
    }
    
    @Override
    public void onClick(final View view) {
        TrackMethodHook.onClick(view);
        this.adapter.panel.viewPager.setCurrentItem(this.index);
    }
}
