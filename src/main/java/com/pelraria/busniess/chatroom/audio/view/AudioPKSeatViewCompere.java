/*
 * Binds a host seat in a PK layout: after the base binding, a host seat gets a nickname icon, one
 * drawable when it is in the same chat room and another when it is from the other room.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.xyz.qingtian.R;

public class AudioPKSeatViewCompere extends SeatView {
    public AudioPKSeatViewCompere(Context context) {
        super(context);
    }

    public AudioPKSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPKSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        super.bindSeat(position, seat);
        if (seat.isCompere()) {
            setCompereIcon(seat.isSameChatRoom() ? R.drawable.ic_seat_self_compere : R.drawable.ic_seat_other_compere);
        }
    }

    /**
     * Puts resId left of the nickname and clears the other three compound drawables; 0 removes the
     * icon.
     */
    public void setCompereIcon(int resId) {
        nickNameView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0 ,0);
    }
}
