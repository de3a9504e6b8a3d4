/*
 * Dismiss listener attached by showUserCoinRain: it clears the manager's showing flag, then calls
 * each registered CoinRainDismissCallback in the order they were added.
 */
package com.pelraria.coinrain;

import android.content.DialogInterface;

class CoinRainDialogDismissListener implements DialogInterface.OnDismissListener {

    final CoinRainManager owner;

    CoinRainDialogDismissListener(CoinRainManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.showing = false;
        for (CoinRainManager.CoinRainDismissCallback listener : owner.dismissListeners) {
            listener.onDismissed();
        }
    }

}
