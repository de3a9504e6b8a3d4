package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * Love-room seat click router.
 */
class LoveSeatClickListener implements SeatContainer.OnSeatClickListener {
    final AudioSeatsLayoutLove layout;

    LoveSeatClickListener(AudioSeatsLayoutLove love) {
        this.layout = love;
    }

    @Override
    public void onClick2(View view, int position, Seat seat) {
        // In stages 4 and 5 the current user's own temporarily left seat is handled here
        if ((layout.stage == 4 || layout.stage == 5) && seat.isUserLeave() && !seat.isNoUser() && TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // Reapplies for the own pair seat flagged as left (as the status button does); accId equals
            // XMParams.getAccountId().
            layout.applyLove(seat.getSeatId());
        } else {
            // Every other click goes unchanged to the layout's own seat listener.
            layout.itemClickListener.onClick2(view, position, seat);
        }
    }
}
