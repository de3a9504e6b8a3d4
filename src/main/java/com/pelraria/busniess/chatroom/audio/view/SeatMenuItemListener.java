/*
 * Maps a bottom-menu choice for a seat to a request. Item 0 calls closeRoom with the seat id, item
 * 1 calls lockSeat with the seat's current lock flag, and other positions do nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

class SeatMenuItemListener implements SimpleBottomDialog.OnMenuItemSelectedListener {
    final AudioViewContainer container;
    final Seat seat;

    SeatMenuItemListener(AudioViewContainer container, Seat seat) {
        this.container = container;
        this.seat = seat;
    }

    @Override
    public void onItemSelected(int position) {
        // Neither request passes a callback, so results are not handled here.
        switch (position) {
            case 0:
                ChatRoomRequestApi.closeRoom(seat.getSeatId(), null);
                break;
            case 1:
                ChatRoomRequestApi.lockSeat(seat.getSeatId(), seat.isLockSeat(), null);
                break;
        }
    }
}
