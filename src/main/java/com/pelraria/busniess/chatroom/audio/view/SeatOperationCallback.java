/*
 * Three-button dialog callback for one seat id. Confirming reports an enter statistic and then
 * asks the live-room API for the user at that seat, with the answer going to
 * LoveSeatApplyCallback. Cancel does nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveStatReporter;

/**
 * 麦位操作回调
 */
class SeatOperationCallback implements DialogFactory.ThreeButtonCallback {

    final AudioViewContainer container;

    final String seatId;

    SeatOperationCallback(AudioViewContainer container, String seatId) {
        this.container = container;
        this.seatId = seatId;
    }

    @Override
    public void onConfirm() {
        Seat seat = ChatRoomState.getInstance().getSeatById(seatId);
        // A seat missing from the shared state counts as not a boss seat, so the type argument
        // becomes -1; a boss seat sends 3.
        boolean isDisciple = seat != null && seat.isBossSeat();
        // The family flag is sent as "1" or "0", together with the container's enter source.
        LiveStatReporter.reportEnter(ChatRoomState.getInstance().getFamilyGroupId2(), "5", isDisciple ? 3 : -1, ChatRoomState.getInstance().isInFamily2() ? "1" : "0", container.enterSource);
        LiveRoomApi.fetchUserByPosition(ChatRoomState.getInstance().getLiveId(), seatId, new LoveSeatApplyCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
