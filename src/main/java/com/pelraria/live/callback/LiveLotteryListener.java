package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveLotteryGameBean;

import java.util.List;

/**
 * onGamesLoaded delivers the lottery games. onFailure carries no detail.
 */
public interface LiveLotteryListener {
    void onGamesLoaded(List<LiveLotteryGameBean> list);

    void onFailure();
}
