/*
 * When a title tab is clicked, moves the red packet dialog's pager to the position fixed for that
 * tab at construction.
 */
package com.pelraria.b.m.redpacket.room;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PageClickListener implements View.OnClickListener {

    final RedPacketTitleAdapter owner;
    final int position;

    PageClickListener(RedPacketTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.dialog.viewPager.setCurrentItem(position);
    }
}
