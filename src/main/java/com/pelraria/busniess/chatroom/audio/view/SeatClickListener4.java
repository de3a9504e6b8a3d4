/*
 * Click listener for one seat view in the four-pair layout. It records the click with the tracker,
 * then passes the seat view, a zero-based index and the seat data to the shared seat click
 * handler.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

class SeatClickListener4 implements View.OnClickListener {
    final AudioLoveSpouse4Pairs pairs;
    final SeatContainer.OnSeatClickListener clickHandler;
    final AbstractSeatView seatView;
    final int seatIndex;

    SeatClickListener4(AudioLoveSpouse4Pairs pairs, SeatContainer.OnSeatClickListener clickHandler,
                       AbstractSeatView seatView, int seatIndex) {
        this.pairs = pairs;
        this.clickHandler = clickHandler;
        this.seatView = seatView;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // seatIndex is one-based here, so seat 1 is reported as index 0.
        this.clickHandler.onClick2(this.seatView, this.seatIndex - 1, this.seatView.getData());
    }

}
