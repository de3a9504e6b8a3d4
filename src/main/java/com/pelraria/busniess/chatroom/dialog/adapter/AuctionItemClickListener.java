/*
 * Click handler for one auction row: it logs the click through TrackMethodHook and then calls the
 * adapter's item callback, which is given no row or position.
 */
package com.pelraria.busniess.chatroom.dialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class AuctionItemClickListener implements View.OnClickListener {
    /**
     * Kept so the callback is read from the adapter when the click happens, not when the listener
     * is made.
     */
    final RoomCardAuctionAdapter adapter;

    AuctionItemClickListener(RoomCardAuctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        adapter.itemClickListener.onItemClick();
    }
}
