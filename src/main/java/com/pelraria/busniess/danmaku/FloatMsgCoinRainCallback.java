/*
 * Calls tryShowNext when a coin rain is dismissed, letting the manager move on to its next queued
 * floating message.
 */
package com.pelraria.busniess.danmaku;

import com.pelraria.coinrain.CoinRainManager;

class FloatMsgCoinRainCallback implements CoinRainManager.CoinRainDismissCallback {
    final FloatMsgManager manager;

    FloatMsgCoinRainCallback(FloatMsgManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        this.manager.tryShowNext();
    }
}
