/*
 * Completion handler for onMute. When the result is selected, it flips the seat's closedSpeak
 * locally and redraws, mirroring the action chosen in onMute; an unselected result leaves the seat
 * as it was.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

class SpeakToggleCallback implements CompleteCallback<SeatSelection> {
    final LiveSeatListPager pager;
    final Seat seat;

    SpeakToggleCallback(LiveSeatListPager pager, Seat seat) {
        this.pager = pager;
        this.seat = seat;
    }

    @Override
    public void onComplete(SeatSelection seatSelection) {
        if (seatSelection.selected) {
            // Switch between closed (2) and open (0) speaking
            int speak = 2;
            // Any value other than 2, such as 0 or 1, becomes 2.
            if (seat.getClosedSpeak() == 2) {
                speak = 0;
            }
            seat.setClosedSpeak(speak);
            pager.adapter.notifyDataSetChanged();
        }
    }
}
