/*
 * On an icon tap, passes the click to the tracker hook, shows the games dialog, calls loadGames
 * with false, and reports code "174" with action 1 and the view's live type.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;

class LotteryGameClickListener implements View.OnClickListener {
    final LotteryGameBinder binder;

    LotteryGameClickListener(LotteryGameBinder gameBinder) {
        this.binder = gameBinder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        binder.view.showGameDialog();
        binder.view.loadGames(false);
        ViewReporter.reportDetailed("174", 1, binder.view.liveType, "", null);
    }
}
