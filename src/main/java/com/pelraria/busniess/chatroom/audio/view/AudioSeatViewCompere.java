/*
 * Binds an audio room seat and, for a host seat, puts one fixed host icon left of the nickname
 * after the base binding, without telling rooms apart.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.xyz.qingtian.R;

public class AudioSeatViewCompere extends SeatView {
    public AudioSeatViewCompere(Context context) {
        super(context);
    }

    public AudioSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        super.bindSeat(position, seat);
        // Non-host seats keep whatever nickname drawables the base binding set.
        if (seat.isCompere()) {
            nickNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_seat_compere, 0, 0 ,0);
        }
    }
}
