/*
 * Reports a seat change as an int operation code and its Seat.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.chatroom.bean.Seat;

public interface SeatUpdateCallback {
    void onSeatUpdated(int op, Seat seat);
}
