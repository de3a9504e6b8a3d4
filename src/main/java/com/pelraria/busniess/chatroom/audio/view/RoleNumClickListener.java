/*
 * Handles taps on a seat's role number in the love room. It sends a follow request for that seat's
 * user and shows loading while the request runs.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.LoveRoomApi;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class RoleNumClickListener implements SeatContainer.OnSeatItemClickListener {
    final AudioSeatsLayoutLove layout;

    RoleNumClickListener(AudioSeatsLayoutLove love) {
        layout = love;
    }

    @Override
    public void onItemClick(View view, int position, Seat seat) {
        // Acts only on the ivRoleNum view, only on occupied seats, and only outside stages 4 and
        // 5.
        if (view.getId() == R.id.ivRoleNum && !seat.isNoUser() && layout.stage != 4 && layout.stage != 5) {
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            // Stops when the current user holds no seat or holds the compere seat.
            if (mySeat == null || mySeat.isCompere()) {
                return;
            }
            layout.showLoading();
            LoveRoomApi.followTarget(ChatRoomState.getInstance().getLiveId(), seat.getUser().getAccId(), new ToggleBooleanCallback(this));
        }
    }
}
