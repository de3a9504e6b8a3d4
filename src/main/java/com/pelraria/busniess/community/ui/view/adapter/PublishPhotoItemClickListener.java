/*
 * Forwards a tap on a photo item to the adapter listener's onPhotoClick, passing the holder's
 * position.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PublishPhotoItemClickListener implements View.OnClickListener {
    final PublishPhotoAdapter adapter;
    final PublishPhotoAdapter.PhotoViewHolder holder;

    PublishPhotoItemClickListener(PublishPhotoAdapter adapter, PublishPhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            // Calling getAdapterPosition at click time means a holder that was moved or rebound
            // reports where it is now.
            this.adapter.listener.onPhotoClick(this.holder.getAdapterPosition());
        }
    }
}
