/*
 * Turns a click on one seat view into a seat-click callback. It records the click with the
 * tracker, then forwards the seat view, an index and the seat's data.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * PairSeatClickListener —— AudioLoveMatchSpouseFail 麦位的点击回调。
 * <p>
 * 点击后委托给外部 clickListener.onClick2(seatView, position - 1, seatData)。
 * clickListener / seatView / position 通过构造注入。
 */
class PairSeatClickListener implements View.OnClickListener {

    final AudioLoveMatchSpouseFail owner;
    final SeatContainer.OnSeatClickListener clickListener;
    final AbstractSeatView seatView;
    final int position;

    PairSeatClickListener(AudioLoveMatchSpouseFail owner,
                          SeatContainer.OnSeatClickListener clickListener,
                          AbstractSeatView seatView, int position) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.seatView = seatView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Data is read from seatView at click time, so the latest seat data goes out. The index is
        // position minus one, for example position 1 becomes 0.
        clickListener.onClick2(seatView, position - 1, seatView.getData());
    }
}
