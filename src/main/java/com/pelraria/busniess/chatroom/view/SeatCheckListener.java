/*
 * Toggles one seat's checked flag in the gift user view and refreshes the adapter. It then
 * recounts the checked seats to set allChecked and switch the send-to-all button between its
 * selected and normal background and text colour.
 */
package com.pelraria.busniess.chatroom.view;

import android.graphics.Color;
import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;

class SeatCheckListener implements ChatRoomSeatGiftUserView.OnSeatClickListener {
    SeatCheckListener(ChatRoomSeatGiftUserView giftUserView) {
        this.giftUserView = giftUserView;
    }

    final ChatRoomSeatGiftUserView giftUserView;

    @Override
    public void onSeatClick(View view, int position, Seat seat) {
        if (seat.isChecked()) {
            seat.setChecked(false);
            // Only a compere seat drives showEmpty: checking it sets true and unchecking it sets
            // false, while other seats leave the flag as it was.
            if (seat.isCompere()) {
                giftUserView.showEmpty = false;
            }
        } else {
            seat.setChecked(true);
            if (seat.isCompere()) {
                giftUserView.showEmpty = true;
            }
        }
        giftUserView.adapter.notifyDataSetChanged();
        int count = 0;
        int size = giftUserView.seats.size();
        for (int i = 0; i < size; i++) {
            Seat iSeat = giftUserView.seats.get(i);
            if (iSeat.isChecked()) {
                count++;
            }
        }
        // Example: with 3 seats all checked, allChecked becomes true and the selected style is
        // applied, while 2 of 3 gives false. An empty list has count 0 equal to size 0, so it
        // counts as all checked.
        if (count == size) {
            giftUserView.allChecked = true;
            giftUserView.sendAllView.setBackground(giftUserView.selectedBackground);
            giftUserView.sendAllView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            giftUserView.allChecked = false;
            giftUserView.sendAllView.setBackground(giftUserView.normalBackground);
            giftUserView.sendAllView.setTextColor(Color.parseColor("#0C0C0C"));
        }
    }
}
