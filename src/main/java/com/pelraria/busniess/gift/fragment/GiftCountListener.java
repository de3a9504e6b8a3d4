/*
 * Shows the balance as a whole number in the pager's money text; the double argument is ignored.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.cache.BalanceManager;

class GiftCountListener implements BalanceManager.BalanceCallback {
    final GiftTabWidgetPager pager;

    GiftCountListener(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.cache.BalanceManager.BalanceCallback
    public void onBalance(double d, int i) {
        pager.moneyText.setText(String.valueOf(i));
    }
}
