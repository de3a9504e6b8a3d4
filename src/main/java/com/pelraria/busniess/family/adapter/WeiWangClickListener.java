/*
 * Forwards a row tap to the adapter's clickListener with the position captured when this listener
 * was built.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class WeiWangClickListener implements View.OnClickListener {
    final FamilyWeiWangAdapter adapter;
    final int position;

    WeiWangClickListener(FamilyWeiWangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With no clickListener set, the tap is only tracked.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(this.position);
        }

    }
}
