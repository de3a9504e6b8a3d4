/*
 * Click handler for a lottery game row that reports the click to TrackMethodHook and passes the
 * captured LiveLotteryGameBean to the adapter's listener.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;

class LotteryGameClickListener implements View.OnClickListener {
    final LiveMoreLotteryGamesAdapter adapter;

    final LiveLotteryGameBean game;

    LotteryGameClickListener(LiveMoreLotteryGamesAdapter tempOuterClass, LiveLotteryGameBean tempBean) {
        this.adapter = tempOuterClass;
        this.game = tempBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener is read at click time; if it is null, the click is only tracked.
        if (adapter.listener != null) {
            adapter.listener.onGameClick(game);
        }
    }
}
