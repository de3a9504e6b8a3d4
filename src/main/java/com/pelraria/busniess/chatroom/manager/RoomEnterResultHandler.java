/*
 * Copies the seat carried in a seat-operation reply into ChatRoomState; a reply with a null seat
 * leaves the stored seat unchanged, and nothing else is reported.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

class RoomEnterResultHandler implements CompleteCallback<SeatSelection> {
    final ChatRoomEventListener listener;

    RoomEnterResultHandler(ChatRoomEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(SeatSelection result) {
        if (result.seat != null) {
            ChatRoomState.getInstance().updateSeat(result.seat);
        }
    }
}
