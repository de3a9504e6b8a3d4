/*
 * Click handler for one seat view in the burst-lamp layout. It reads the seat's data and the
 * user's role at click time. An empty seat is refused when the layout's burst status is "1" and
 * the role is "1", with a toast saying the current stage allows no joining the mic until the game
 * ends. Every other click goes to the seat click listener.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * 麦位点击处理
 */
class BurstLampSeatClickListener implements View.OnClickListener {
    private final AudioSeatsLayoutBurstLamp lamp;
    private final AbstractSeatView seatView;
    private final SeatContainer.OnSeatClickListener listener;
    private final int seatIndex;

    BurstLampSeatClickListener(AudioSeatsLayoutBurstLamp lamp, AbstractSeatView seatView, SeatContainer.OnSeatClickListener listener, int index) {
        this.lamp = lamp;
        this.seatView = seatView;
        this.listener = listener;
        this.seatIndex = index;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Seat seat = seatView.getData();
        String role = ChatRoomState.getInstance().getRole2();
        if (seat.isNoUser() && TextUtils.equals("1", lamp.burstStatus) && TextUtils.equals("1", role)) {
            UserErrorToaster.showErrorMessage("“当前环节不可上麦，请等待游戏结束”");
        } else {
            // The stored index is shifted down by one before it is forwarded, so index 3 reaches
            // the listener as 2.
            listener.onClick2(seatView, seatIndex - 1, seat);
        }
    }
}
