/*
 * Recolors the auction countdown text on each tick. At 0 the text turns white at alpha 0x99, from
 * 10 down to 1 it turns yellow, and above 10 it is left unchanged.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.Color;

import com.pelraria.busniess.live.utils.CustomChronometer;

class AuctionTimerTextColor implements CustomChronometer.TimerListener {
    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionTimerTextColor(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onTick(long remaining) {
        if (remaining == 0L) {
            this.auctionLayout.auctionTimer.setTextColor(Color.parseColor("#99FFFFFF"));
        } else if (remaining <= 10L) {
            this.auctionLayout.auctionTimer.setTextColor(Color.parseColor("#FFE70B"));
        }

    }

}
