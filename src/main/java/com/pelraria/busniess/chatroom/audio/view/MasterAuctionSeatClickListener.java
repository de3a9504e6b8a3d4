/*
 * Click handler for one seat in the master-auction layout. After the tracking hook, it forwards
 * the seat view, its index and the seat's data to the seat click listener, with no checks of its
 * own.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * 麦位点击事件
 */
class MasterAuctionSeatClickListener implements View.OnClickListener {
    private final AudioSeatsLayoutMasterAuction auction;

    private final SeatContainer.OnSeatClickListener listener;

    private final AbstractSeatView seatView;

    private final int seatIndex;

    MasterAuctionSeatClickListener(AudioSeatsLayoutMasterAuction auction, SeatContainer.OnSeatClickListener seatClickListener, AbstractSeatView seatView, int seatIndex) {
        this.auction = auction;
        this.listener = seatClickListener;
        this.seatView = seatView;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The seat data is read when the click happens, not when the listener is built, and the
        // index goes out one lower, so 1 becomes 0.
        listener.onClick2(seatView, seatIndex - 1, seatView.getData());
    }
}
