/*
 * Runs after a permission request for a seat. On grant it sends event 124 with the seat id when
 * the condition below holds, and event 123 otherwise; denial does nothing.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;

class SeatPermissionCallback implements PermissionCallback {
    final int index;
    final Seat seat;
    final VideoTouristBroadcastView view;

    SeatPermissionCallback(VideoTouristBroadcastView view, int index, Seat seat) {
        this.view = view;
        this.index = index;
        this.seat = seat;
    }

    @Override
    public void onGranted() {
        // Role "2" qualifies only for seat 0 in a linked live type. Other roles qualify only in
        // their own room: on any seat, or only seat 0 when the sub type is a guest type. Example:
        // own room, guest sub type, index 2 gives event 123.
        if (TextUtils.equals(this.view.selfRole, "2") ? LiveTypeUtils.isLinkedType(this.view.liveInfo.getLiveType()) && this.index == 0 : ChatRoomState.getInstance().isOwnRoom() && (!LiveTypeUtils.isGuestSubType(this.view.liveInfo.getSubLiveType()) || this.index == 0)) {
            EventDispatcher.getInstance().sendEventWithData(124, this.seat.getSeatId());
        } else {
            EventDispatcher.getInstance().sendEvent(123);
        }
    }

    @Override
    public void onDenied() {
    }
}
