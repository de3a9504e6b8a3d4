package com.pelraria.busniess.live.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Closes the game bubble of a LiveMoreLotteryGamesView when its message 2 comes due, 3 s after
 * the bubble showed.
 */
class LotteryGamesHandler extends Handler {

    private final LiveMoreLotteryGamesView view;

    LotteryGamesHandler(LiveMoreLotteryGamesView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            view.dismissBubble();
        }
    }
}
