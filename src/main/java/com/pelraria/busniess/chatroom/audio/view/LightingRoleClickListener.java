/*
 * Handles clicks on burst-lamp seats. A tap on the role number of an occupied seat asks the server
 * to swap the current seat with that seat, and a loading state is shown until
 * SeatKickResultCallback dismisses it.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

class LightingRoleClickListener implements SeatContainer.OnSeatItemClickListener {

    final AudioSeatsLayoutBurstLamp lamp;

    LightingRoleClickListener(AudioSeatsLayoutBurstLamp lamp) {
        this.lamp = lamp;
    }

    @Override
    public void onItemClick(View view, int position, Seat seat) {
        if (seat.isNoUser()) {
            return;
        }

        // Clicks on the seat's other child views do nothing.
        if (view.getId() == R.id.ivRoleNum) {
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            // A user with no seat, and the compere, cannot swap, so those clicks are dropped.
            if (mySeat == null) {
                return;
            }

            if (mySeat.isCompere()) {
                return;
            }

            this.lamp.showLoading();
            LiveRoomApi.swapSeat(ChatRoomState.getInstance().getLiveId(), seat.getUser().getAccId(),
                    mySeat.getSeatId(), seat.getSeatId(), new SeatKickResultCallback(this));
        }

    }

}
