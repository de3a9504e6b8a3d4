/*
 * Tab title click handler that records the tap, then moves the ViewPager of the adapter's owning
 * LiveOnlineUserDialog to the stored tab index.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener2 implements View.OnClickListener {
    final int position;

    final LiveOnlineTabAdapter owner;


    TabClickListener2(LiveOnlineTabAdapter liveOnlineTabAdapter, int i) {
        this.owner = liveOnlineTabAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        owner.owner.viewPager.setCurrentItem(position);
    }
}
