/*
 * Click handler bound to one seat view of the KTV layout. After reporting the click to the
 * tracker, it passes the seat view, an adjusted index and the seat's data to the given seat-click
 * listener.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * 座位点击监听
 */
class SeatClickListener implements View.OnClickListener {

    final AudioSeatsLayoutKTV ktvLayout;

    final SeatContainer.OnSeatClickListener listener;

    final AbstractSeatView seatView;

    final int position;

    SeatClickListener(AudioSeatsLayoutKTV ktvLayout, SeatContainer.OnSeatClickListener listener, AbstractSeatView seatView, int position) {
        this.ktvLayout = ktvLayout;
        this.listener = listener;
        this.seatView = seatView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The stored position is one higher than the index handed on, so position 1 reaches the
        // listener as index 0.
        this.listener.onClick2(this.seatView, this.position - 1, seatView.getData());
    }
}
