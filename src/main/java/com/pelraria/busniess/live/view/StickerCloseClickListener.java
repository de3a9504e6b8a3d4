/*
 * On click, this listener hides the sticker at once. If a listener exists, it then sends a config
 * flag request, and StickerToggleCallback handles the reply.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class StickerCloseClickListener implements View.OnClickListener {
    final LiveStickerView  stickerView;

    StickerCloseClickListener(LiveStickerView view) {
        this.stickerView = view;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Hiding happens before the request, and a failed request makes the view visible again.
        this.stickerView.setVisibility(View.GONE);
        if (this.stickerView.listener != null) {
            LiveRoomApi.fetchConfigFlag(new StickerToggleCallback(this));
        }
    }
}
