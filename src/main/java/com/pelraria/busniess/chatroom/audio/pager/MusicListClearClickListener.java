/*
 * Click handler that empties MusicListPager's search input. Search mode and the result list are
 * left untouched.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class MusicListClearClickListener implements View.OnClickListener {
    final MusicListPager pager;

    MusicListClearClickListener(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        pager.searchInput.setText("");
    }
}
