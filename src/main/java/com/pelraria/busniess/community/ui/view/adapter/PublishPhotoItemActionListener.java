/*
 * Forwards a tap on a photo's action view to the adapter listener's onPhotoDelete, with the
 * holder's position.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PublishPhotoItemActionListener implements View.OnClickListener {
    final PublishPhotoAdapter adapter;
    final PublishPhotoAdapter.PhotoViewHolder holder;

    PublishPhotoItemActionListener(PublishPhotoAdapter adapter, PublishPhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            // The position is read when the tap happens, not when the listener was created, so it
            // follows the holder after items shift.
            this.adapter.listener.onPhotoDelete(this.holder.getAdapterPosition());
        }
    }
}
