/*
 * Runs after the microphone permission check for a seat tap, with an action code chosen by the
 * caller. On denial, it asks the container to show the microphone permission dialog. On grant,
 * actions "1" and "4" first reject seat type 1 and locked seats with a toast, then use the room's
 * up-mic type to decide the next step. Other actions choose between the seat menu and the link
 * dialog.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * 上麦回调
 */
class SeatUpMicCallback implements PermissionCallback {

    final SeatRoleCallback holder;

    final String action;

    SeatUpMicCallback(SeatRoleCallback holder, String action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onGranted() {
        if (TextUtils.equals("1", action) || TextUtils.equals("4", action)) {
            // Seat type 1 is refused with a toast saying only room managers may take the host mic,
            // and the method returns before any request.
            if (holder.seat.getSeatType() == 1) {
                UserErrorToaster.showErrorMessage("仅房间管理员才可上主持麦");
                return;
            }
            if (holder.seat.isLockSeat()) {
                UserErrorToaster.showErrorMessage("该麦已被管理员锁定");
                return;
            }

            // Any up-mic type other than "2" sends the closeRoom request straight away with the
            // seat id and no callback.
            if (!TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())) {
                ChatRoomRequestApi.closeRoom(holder.seat.getSeatId(), null);
            } else if (TextUtils.equals(action, "2") || TextUtils.equals(action, "3")) {
                holder.listener.container.showSeatMenu(holder.seat);
            } else {
                holder.listener.container.showLinkDialog(holder.seat.getSeatId());
            }
        } else {
            // With up-mic type "2", actions "2" and "3" open the seat menu and the others open the
            // link dialog; any other type opens the seat menu.
            if (TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())) {
                if (TextUtils.equals(action, "2") || TextUtils.equals(action, "3")) {
                    holder.listener.container.showSeatMenu(holder.seat);
                } else {
                    holder.listener.container.showLinkDialog(holder.seat.getSeatId());
                }
            } else {
                holder.listener.container.showSeatMenu(holder.seat);
            }
        }
    }

    @Override
    public void onDenied() {
        holder.listener.container.showMicPermissionDialog();
    }
}
