/*
 * Copies a balance result into the send dialog: the int balance is stored and shown as text, and
 * the double argument is ignored.
 */
package com.pelraria.busniess.airdrops.dialog;

import com.pelraria.cache.BalanceManager;

class ProgressCountBinder implements BalanceManager.BalanceCallback
{
    final SendAirdropsDialog panel;
    
    ProgressCountBinder(final SendAirdropsDialog panel) {
        this.panel = panel;
    }
    
    @Override
    public void onBalance(final double n, final int balance) {
        this.panel.balance = balance;
        this.panel.balanceView.setText(this.panel.balance + "");
    }
}
