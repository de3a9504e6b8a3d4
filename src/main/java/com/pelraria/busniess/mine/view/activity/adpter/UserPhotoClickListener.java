/*
 * Reports a tap to TrackMethodHook, then passes the view and the Integer position stored in its
 * tag by onBindViewHolder to the photo adapter's onItemClick.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class UserPhotoClickListener implements View.OnClickListener {
    final UserPhotoAdapter.PhotoViewHolder holder;

    UserPhotoClickListener(UserPhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        this.holder.adapter.listener.onItemClick(v, ((Integer) v.getTag()).intValue());
    }
}
