/*
 * Click handler for one gift seat row: it keeps the row position and Seat given when it was built,
 * then passes them with the clicked view to the adapter's seatClickListener, if one is set when
 * the click happens.
 */
package com.pelraria.busniess.chatroom.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;

class GiftSeatClickListener implements View.OnClickListener {
    GiftSeatClickListener(ChatRoomSeatGiftUserView.GiftSeatUserAdapter adapter, int position, Seat seat) {
        this.adapter = adapter;
        this.position = position;
        this.seat = seat;
    }

    final ChatRoomSeatGiftUserView.GiftSeatUserAdapter adapter;
    final int position;
    final Seat seat;

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (adapter.seatClickListener != null) {
            adapter.seatClickListener.onSeatClick(v, position, seat);
        }
    }
}
