/*
 * Receives a balance result for SendRoomRedPacketPager and stores the integer coin balance on the
 * pager, ignoring the double argument; nothing else is updated.
 */
package com.pelraria.busniess.live.redpackage.pager;

import com.pelraria.cache.BalanceManager;

// BalanceCallback for SendRoomRedPacketPager — stores coin balance when fetched.
class SelectIndexListener implements BalanceManager.BalanceCallback {
    final SendRoomRedPacketPager pager;

    SelectIndexListener(SendRoomRedPacketPager pagerInstance) {
        this.pager = pagerInstance;
    }

    @Override
    public void onBalance(double unused, int coinBalance) {
        this.pager.coinBalance = coinBalance;
    }
}
