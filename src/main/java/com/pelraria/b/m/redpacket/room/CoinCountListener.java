/*
 * Receives a fetched balance for a RedPacketDialog, stores the gold count in its coinNum and shows
 * it in its coin text.
 */
package com.pelraria.b.m.redpacket.room;

import com.pelraria.cache.BalanceManager;

class CoinCountListener implements BalanceManager.BalanceCallback {
    final RedPacketDialog dialog;

    CoinCountListener(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBalance(double moneyCount, int goldCount) {
        dialog.coinNum = goldCount;
        dialog.coinNumText.setText("" + dialog.coinNum);
    }
}
