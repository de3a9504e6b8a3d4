/*
 * Runs when the opening love animation finishes. It hides the view, moves the layout to stage 3,
 * and gives that stage and lastData to each normal love seat. It then copies every seat's data
 * into the pairs and match-fail layouts when those are visible.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.chatroom.callback.SeatView2;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class LoveAnimStartListener implements SVGACallback {
    final AudioSeatsLayoutLove layout;

    LoveAnimStartListener(AudioSeatsLayoutLove love) {
        this.layout = love;
    }

    @Override
    public void onFinished() {
        layout.loveAnimView.stopAnimation();
        layout.loveAnimView.setVisibility(View.GONE);
        layout.stage = 3;
        layout.updateCompereStage();
        // The array has one slot per seat view, in the same order, so index i holds the data of
        // seatViews2 index i.
        Seat[] seats = new Seat[layout.seatViews2.size()];
        for (int i = 0; i < layout.seatViews2.size(); i++) {
            SeatView2 seatView2 = layout.seatViews2.get(i);
            if (seatView2 instanceof AudioLoveNormalSeatView) {
                ((AudioLoveNormalSeatView) seatView2).setLoveData(layout.stage, layout.lastData);
            }
            // getData is read after setLoveData, so each copied seat reflects the stage-3 update.
            seats[i] = seatView2.getData();
        }
        if (layout.isPairsVisible()) {
            layout.pairsLayout.addSeats(seats);
        }
        if (layout.isMatchFailVisible()) {
            layout.matchFailLayout.addSeats(seats);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
