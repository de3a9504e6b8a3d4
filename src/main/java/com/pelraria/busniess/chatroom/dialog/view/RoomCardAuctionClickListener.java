/*
 * Click listener for RoomCardAuctionView that records the click with TrackMethodHook and then
 * forwards it to the view's callback.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class RoomCardAuctionClickListener implements View.OnClickListener {

    final RoomCardAuctionView view;

    RoomCardAuctionClickListener(RoomCardAuctionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // With no callback set, the click is only tracked.
        if (view.callback != null) {
            view.callback.onItemClick();
        }
    }
}
