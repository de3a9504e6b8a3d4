/*
 * View for a single seat: binds or updates a Seat, clears or shows empty, and exposes its avatar,
 * frame, SVGA cover and data.
 */
package com.pelraria.chatroom.callback;

import android.widget.ImageView;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public interface SeatView2 {
    void bindSeat(int position, Seat seat);

    void setSeat(Seat seat);

    void updateSeat(Seat seat);

    void clearSeat();

    void showEmpty();

    void destroy();

    ImageView getAvatar();

    ImageView getHeadFrame();

    Seat getData();

    SVGAImageView getSeatCoverAnim();
}
