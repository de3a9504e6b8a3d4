/*
 * Switches every seat in the gift user view between all checked and none checked based on
 * allChecked. It sets allChecked, showEmpty and the send-all button style to match, then refreshes
 * the adapter.
 */
package com.pelraria.busniess.chatroom.view;

import android.graphics.Color;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;

class SelectAllListener implements View.OnClickListener {
    SelectAllListener(ChatRoomSeatGiftUserView giftUserView) {
        this.giftUserView = giftUserView;
    }

    final ChatRoomSeatGiftUserView giftUserView;

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int size = giftUserView.seats.size();
        // With no seats nothing changes, including the flags and the button style.
        if (size > 0) {
            // allChecked is the same flag SeatCheckListener maintains, so when all but one seat
            // were checked by hand, this click checks every seat rather than clearing them.
            if (giftUserView.allChecked) {
                for (int i = 0; i < size; i++) {
                    Seat iSeat = giftUserView.seats.get(i);
                    iSeat.setChecked(false);
                }
                giftUserView.allChecked = false;
                giftUserView.showEmpty = false;
                giftUserView.sendAllView.setBackground(giftUserView.normalBackground);
                giftUserView.sendAllView.setTextColor(Color.parseColor("#0C0C0C"));
            } else {
                for (int i = 0; i < size; i++) {
                    Seat iSeat = giftUserView.seats.get(i);
                    iSeat.setChecked(true);
                }
                giftUserView.allChecked = true;
                giftUserView.showEmpty = true;
                giftUserView.sendAllView.setBackground(giftUserView.selectedBackground);
                giftUserView.sendAllView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            giftUserView.adapter.notifyDataSetChanged();
        }
    }
}
