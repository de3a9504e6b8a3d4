/*
 * Handles a tap on a KTV music tab title. It records the click with TrackMethodHook, then moves
 * the dialog's view pager to the index captured when the title view was built.
 */
package com.pelraria.ktv.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class MusicTabClickListener implements View.OnClickListener {
    final MusicTabAdapter adapter;
    final int index;

    MusicTabClickListener(MusicTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        KtvMusicListDialog dialog = adapter.dialog;
        dialog.viewPager.setCurrentItem(index);
    }
}
