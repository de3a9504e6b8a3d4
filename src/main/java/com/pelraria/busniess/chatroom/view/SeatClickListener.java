/*
 * Forwards a click on one seat to the SeatContainer.OnSeatClickListener through onClick2, passing
 * the seat view, the position fixed at construction and the seat view's current data.
 */
package com.pelraria.busniess.chatroom.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * 说明： 聊天室麦位
 */
class SeatClickListener implements View.OnClickListener {
    final SeatsLayout seatsLayout;
    final SeatContainer.OnSeatClickListener seatListener;
    final AbstractSeatView seatView;
    final int seatPosition;

    SeatClickListener(SeatsLayout seatsLayout, SeatContainer.OnSeatClickListener seatListener, AbstractSeatView seatView, int seatPosition) {
        this.seatsLayout = seatsLayout;
        this.seatListener = seatListener;
        this.seatView = seatView;
        this.seatPosition = seatPosition;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // getData is called at click time, so a seat given new data after this listener was made
        // reports the new data.
        this.seatListener.onClick2(this.seatView, this.seatPosition, this.seatView.getData());
    }
}
