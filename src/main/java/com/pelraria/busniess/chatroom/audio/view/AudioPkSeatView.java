/*
 * Binds a PK seat and, from the last index of the PK seat list onward, replaces the nickname icon
 * with the one getSeatIcon returns for the offset into that range.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.b.m.callbacks.ChatRoomState;

public class AudioPkSeatView extends SeatView {

    public AudioPkSeatView(Context context) {
        super(context);
    }

    public AudioPkSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPkSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        super.bindSeat(position, seat);
        // Example: a PK seat list of 5 gives mine = 4, so positions 4, 5, … get offsets 0, 1, …; a
        // list of 0 or 1 seats gives mine ≤ 0 and no override.
        int mine = ChatRoomState.getInstance().getOrCreatePkInfo().getSeatList().size() - 1;
        if (mine > 0 && position + 1 > mine) {
            nickNameView.setCompoundDrawablesWithIntrinsicBounds(getSeatIcon(position - mine, seat), 0, 0, 0);
        }
    }
}
