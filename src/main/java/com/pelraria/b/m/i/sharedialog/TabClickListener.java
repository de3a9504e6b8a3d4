/*
 * Moves the share dialog's view pager to the tapped tab's index after reporting the click to the
 * tracker hook.
 */
package com.pelraria.b.m.i.sharedialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final int index;
    final ShareTabAdapter gAdapter;

    TabClickListener(ShareTabAdapter adapter, int i) {
        this.gAdapter = adapter;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        gAdapter.gOwner.viewPager.setCurrentItem(index);
    }
}
