/*
 * Click listener for one seat view in the three-pairs spouse layout. It reports the click to the
 * tracking hook, then forwards the seat view, an index and the seat's data to the shared seat
 * click handler.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;

class SeatClickListener3 implements View.OnClickListener
{
    final AudioLoveSpouse3Pairs owner;
    final SeatContainer.OnSeatClickListener clickHandler;
    final AbstractSeatView seatView;
    final int position;

    SeatClickListener3(AudioLoveSpouse3Pairs owner, SeatContainer.OnSeatClickListener clickHandler, AbstractSeatView seatView, int position)
    {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.seatView = seatView;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        TrackMethodHook.onClick(view);
        // The stored position is shifted down by one before it is forwarded; for position 3 the
        // handler receives index 2.
        clickHandler.onClick2(seatView, position - 1, seatView.getData());
    }
}
