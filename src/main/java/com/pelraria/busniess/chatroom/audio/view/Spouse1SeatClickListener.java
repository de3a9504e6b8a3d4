/*
 * Forwards a click on a pairing seat view to clickListener after tracking it, passing the seat
 * view, an index and the seat's data.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * Spouse1SeatClickListener —— AudioLoveSpouse1Pairs 麦位的点击回调。
 */
class Spouse1SeatClickListener implements View.OnClickListener {

    final AudioLoveSpouse1Pairs owner;
    final SeatContainer.OnSeatClickListener clickListener;
    final AbstractSeatView seatView;
    final int position;

    Spouse1SeatClickListener(AudioLoveSpouse1Pairs owner, SeatContainer.OnSeatClickListener clickListener,
                             AbstractSeatView seatView, int position) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.seatView = seatView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The index is position minus one, for example 2 becomes 1. getData() is read at click
        // time, so the current seat data is sent.
        clickListener.onClick2(seatView, position - 1, seatView.getData());
    }
}
