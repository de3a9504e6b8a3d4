/*
 * Click handler for one VideoAvatarAdapterSmall item that logs the click to the tracker, then
 * reports its stored list index to the adapter's listener.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class VideoAvatarSmallClickListener implements View.OnClickListener {
    final VideoAvatarAdapterSmall adapter;
    final int position;

    VideoAvatarSmallClickListener(VideoAvatarAdapterSmall adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The listener is read at click time, so one set after binding still receives clicks.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
