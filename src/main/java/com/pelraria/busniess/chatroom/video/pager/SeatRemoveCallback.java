/*
 * Completion handler for the hand-up action in LiveSeatListPager. When the result is selected, the
 * seat is removed from the pager's list and the adapter redrawn; otherwise nothing changes.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

class SeatRemoveCallback implements CompleteCallback<SeatSelection> {
    final LiveSeatListPager pager;
    final Seat seat;

    SeatRemoveCallback(LiveSeatListPager pager, Seat seat) {
        this.pager = pager;
        this.seat = seat;
    }

    @Override
    public void onComplete(SeatSelection seatSelection) {
        if (seatSelection.selected) {
            pager.seats.remove(seat);
            pager.adapter.notifyDataSetChanged();
        }
    }
}
