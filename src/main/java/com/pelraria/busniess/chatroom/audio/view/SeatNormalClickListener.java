/*
 * Click listener bound to one seat view. Each click is passed to the tracking hook first, then
 * forwarded to the seat-click listener along with the seat view and its data.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

class SeatNormalClickListener implements View.OnClickListener {
    final AudioSeatsLayoutNormal seatsLayout;
    final SeatContainer.OnSeatClickListener listener;
    final AbstractSeatView seatView;
    final int position;

    SeatNormalClickListener(AudioSeatsLayoutNormal normal, SeatContainer.OnSeatClickListener clickListener, AbstractSeatView view, int index) {
        this.seatsLayout = normal;
        this.listener = clickListener;
        this.seatView = view;
        this.position = index;
    }

    @Override
    public void onClick(View view) {        TrackMethodHook.onClick(view);

        // The stored position is shifted down by one, so position 1 reaches the listener as index
        // 0.
        listener.onClick2(seatView, position - 1, seatView.getData());
    }
}
