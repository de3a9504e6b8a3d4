/*
 * Compere seat for the burst room. It reuses the whole normal burst binding, then swaps the
 * nickname's leading icon for the compere badge and blanks the burst marker.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.xyz.qingtian.R;

public class AudioBurstSeatViewCompere extends AudioBurstSeatViewNormal {

    public AudioBurstSeatViewCompere(Context context) {
        super(context);
    }

    public AudioBurstSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioBurstSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        super.bindSeat(position, seat);
        // This must follow super.bindSeat. It overrides the position badge the parent just set,
        // and the compere never shows a burst marker.
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_seat_compere, 0, 0, 0);
        burstImage.setImageResource(R.drawable.trans_1px);
    }

}
