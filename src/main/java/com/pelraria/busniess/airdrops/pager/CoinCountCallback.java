/*
 * Receives balance results from BalanceManager and keeps only the gold figure, writing it into the
 * owning SendAirdropsPager's coinBalance field.
 */
package com.pelraria.busniess.airdrops.pager;

import com.pelraria.cache.BalanceManager;

class CoinCountCallback implements BalanceManager.BalanceCallback {
    final SendAirdropsPager pager;

    CoinCountCallback(SendAirdropsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onBalance(double diamondBalance, int goldBalance) {
        pager.coinBalance = goldBalance;
    }
}
