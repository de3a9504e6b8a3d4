/*
 * Contract for a view that holds seat views: seats are added, removed, updated, or set singly with
 * optional animation, and looked up as SeatView2 by index. The whole container can be cleared,
 * reset or destroyed, and click listeners and a RoomBridgeListener are registered on it.
 */
package com.pelraria.chatroom.callback;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;

import java.util.List;

public interface SeatContainer {


    void setOnItemClickListener(OnSeatClickListener seatListener);

    void removeSeats(Seat... seats);

    void addSeats(Seat... seats);

    SeatView2 getSeatView(int index);

    void updateSeats(Seat... seats);

    void setSeat(Seat seat, boolean isAnim);

    void resetRoom();

    void clearSeats();

    void destroy();

    @Deprecated
    void setSeatUserIds(List<String> uids);

    void setOnRoomBridgeInterface(RoomBridgeListener roomBridgeInterface);

    interface OnSeatClickListener {
        /**
         * 座位点击事件
         */
        void onClick2(View v, int position, Seat seat);
    }

    interface OnSeatItemClickListener {
        /**
         * item点击事件
         */
        void onItemClick(View v, int position, Seat seat);
    }

    interface OnSeatLongClickListener {
        boolean onLongClick(View v, int position, Seat seat);
    }
}
