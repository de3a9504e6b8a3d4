/*
 * Balance callback that copies the gold balance into the owning RedPacketDialog's myCoins and
 * refreshes its coin label; the bonus balance is not used.
 */
package com.pelraria.redpacket.dialog;

import com.pelraria.cache.BalanceManager;

class CoinCountListener implements BalanceManager.BalanceCallback {

    final RedPacketDialog owner;

    CoinCountListener(RedPacketDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onBalance(double bonusBalance, int goldBalance) {
        owner.myCoins = goldBalance;
        owner.coinNumText.setText("我的金币：" + owner.myCoins);
    }
}
