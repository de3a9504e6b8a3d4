/*
 * Recolours the auction chronometer's text as the countdown ticks: yellow near the end,
 * translucent white at zero.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.Color;
import android.widget.TextView;

import com.pelraria.busniess.live.utils.CustomChronometer;

/**
 * AuctionTimerListener —— AudioSeatsLayoutRelationAuction 倒计时回调。
 * <p>
 * 剩余 0 时恢复为半透明白色，剩余不超过 10 时显示为黄色。
 */
class AuctionTimerListener implements CustomChronometer.TimerListener {

    final AudioSeatsLayoutRelationAuction view;

    AuctionTimerListener(AudioSeatsLayoutRelationAuction view) {
        this.view = view;
    }

    @Override
    public void onTick(long remainingTime) {
        TextView timerView;
        String color;
        if (remainingTime == 0) {
            timerView = view.chronometer;
            color = "#99FFFFFF";
        } else {
            // Values above 10 leave the colour alone. For example, 11 keeps the current colour,
            // and 10 down to 1 turn it yellow. Nothing resets the yellow until 0 arrives.
            if (remainingTime > 10) {
                return;
            }
            timerView = view.chronometer;
            color = "#FFE70B";
        }
        timerView.setTextColor(Color.parseColor(color));
    }
}
