package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * A tap on a PK seat's avatar; the listener gets the seat's index in the PK layout as it is (0 and 5
 * are the two rooms' comperes).
 */
class PkSeatClickListener implements View.OnClickListener {

    final AudioSeatsLayoutPK layout;

    final SeatContainer.OnSeatClickListener listener;

    final AbstractSeatView seatView;

    final int position;

    PkSeatClickListener(AudioSeatsLayoutPK layout, SeatContainer.OnSeatClickListener listener, AbstractSeatView seatView, int position) {
        this.layout = layout;
        this.listener = listener;
        this.seatView = seatView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        listener.onClick2(seatView, position, seatView.getData());
    }
}
