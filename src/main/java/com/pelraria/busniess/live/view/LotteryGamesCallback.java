/*
 * Applies a lottery games load to LiveMoreLotteryGamesView. Games update the view, its open dialog
 * and an optional timed reload. An empty list or a failure hides the view.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.pelraria.live.callback.LiveLotteryListener;
import com.pelraria.b.m.callbacks.ChatRoomState;

import java.util.List;

class LotteryGamesCallback implements LiveLotteryListener {
    final LiveMoreLotteryGamesView view;
    /**
     * When autoRefresh is true, each non-empty load queues message 1 on the view's handler to
     * arrive 5000 ms later.
     */
    final boolean autoRefresh;

    LotteryGamesCallback(LiveMoreLotteryGamesView gamesView, boolean refresh) {
        this.view = gamesView;
        this.autoRefresh = refresh;
    }

    @Override
    public void onGamesLoaded(List<LiveLotteryGameBean> games) {
        // A non-empty list shows the view. An empty list or a failure hides it.
        if (games.size() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setGames(games);
            if (autoRefresh) {
                view.handler.sendEmptyMessageDelayed(1, 5000);
            }
            // The dialog gets view.games after setGames, so it shows the list the view now holds.
            if (view.gameDialog != null) {
                view.gameDialog.setGames(view.games);
            }
            // ready sends the action 3 report once per view. It is sent the first time games
            // arrive while ChatRoomState is not loading, and later loads skip it.
            if (!view.ready && !ChatRoomState.getInstance().isLoading()) {
                ViewReporter.reportDetailed("174", 3, view.liveType, "", null);
                view.ready = true;
                return;
            }
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        view.setVisibility(View.GONE);
    }
}
