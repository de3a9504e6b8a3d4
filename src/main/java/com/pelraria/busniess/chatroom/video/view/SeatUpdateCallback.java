/*
 * Completion callback that stores a returned seat in ChatRoomState and sends event 132. A
 * selection without a seat does nothing, and the selection must not be null.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;

class SeatUpdateCallback implements CompleteCallback<SeatSelection> {
    final VideoTouristBroadcastView view;

    SeatUpdateCallback(VideoTouristBroadcastView view) {
        this.view = view;
    }

    @Override
    public void onComplete(SeatSelection s) {
        if (s.seat != null) {
            ChatRoomState.getInstance().updateSeat(s.seat);
            EventDispatcher.getInstance().sendEvent(132);
        }
    }
}
