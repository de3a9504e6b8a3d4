/*
 * Orders seats by ascending getPosition, so positions 3 and 1 sort the 1 first; Integer.compare
 * gives the sign without subtracting, so extreme values cannot overflow.
 */
package com.pelraria.busniess.chatroom.view;

import com.pelraria.busniess.chatroom.bean.Seat;

import java.util.Comparator;

class SeatPositionComparator implements Comparator<Seat> {
    SeatPositionComparator(ChatRoomSeatGiftUserView giftUserView) {
        this.giftUserView = giftUserView;
    }

    final ChatRoomSeatGiftUserView giftUserView;

    @Override
    public int compare(Seat seat, Seat seat2) {
        int one = seat.getPosition();
        int two = seat2.getPosition();
        return Integer.compare(one, two);
    }
}
