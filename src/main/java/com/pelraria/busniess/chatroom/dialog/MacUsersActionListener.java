/*
 * Handles actions from the room card's mac-users view for the current user's own seat, found by
 * XMParams invite code, and turns them into seat requests or dispatched events.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.view.RoomCardMacUsersView;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.b.m.callbacks.ChatRoomState;

class MacUsersActionListener implements RoomCardMacUsersView.MacUsersCallback {
    final RoomCardDialog dialog;

    MacUsersActionListener(RoomCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEndCall() {
        dialog.dismissCard();
        EventDispatcher.getInstance().sendEvent(121);
    }

    @Override
    public void onCameraOpenOrClose() {
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
        // If no seat matches the current invite code, no request is sent.
        if (seat != null) {
            // open is true when getClosedVideo() is non-zero and false when it is 0. The same
            // value goes to the request and to CameraToggleCallback.
            boolean open = seat.getClosedVideo() != 0;
            ChatRoomRequestApi.switchSeatVideo(seat.getSeatId(), open, new CameraToggleCallback(this, open));
        }
    }

    @Override
    public void onCameraSwitch() {
        EventDispatcher.getInstance().sendEvent(120);
    }

    @Override
    public void onMacSwitch() {
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
        if (seat != null) {
            // isCloseSpeak() is passed unchanged as the open flag to both switchSeatSpeak and
            // AuctionSwitchCallback.
            boolean open = seat.isCloseSpeak();
            ChatRoomRequestApi.switchSeatSpeak(seat.getSeatId(), open, new AuctionSwitchCallback(this, open));
        }
    }
}
