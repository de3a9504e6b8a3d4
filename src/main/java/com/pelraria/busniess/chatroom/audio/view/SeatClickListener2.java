/*
 * Forwards a click on one love-room seat view to the shared seat listener, after reporting the
 * click to the tracker.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

class SeatClickListener2 implements View.OnClickListener {
    final AudioSeatsLayoutLove layout;
    final SeatContainer.OnSeatClickListener seatListener;
    final AbstractSeatView seatView;
    final int seatIndex;

    SeatClickListener2(AudioSeatsLayoutLove layout, SeatContainer.OnSeatClickListener listener, AbstractSeatView view, int i) {
        this.layout = layout;
        this.seatListener = listener;
        this.seatView = view;
        this.seatIndex = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener receives seatIndex minus one, so a seat created with index 3 reports
        // position 2.
        seatListener.onClick2(seatView, seatIndex - 1, seatView.getData());
    }
}
