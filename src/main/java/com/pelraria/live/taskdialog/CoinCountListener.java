/*
 * Writes the coin count from a balance fetch into the dialog, where the send-gift click checks it
 * against the gift price.
 */
package com.pelraria.live.taskdialog;

import com.pelraria.cache.BalanceManager;

/**
 * 更新金币数量
 */
class CoinCountListener implements BalanceManager.BalanceCallback {

    final RoomTaskDialog dialog;

    CoinCountListener(RoomTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBalance(double balance, int coins) {
        dialog.coinCount = coins;
    }
}
