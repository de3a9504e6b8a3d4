/*
 * Called when coin rain is dismissed. It retries showNext, which holds off while coin rain is
 * showing, so queued messages can resume.
 */
package com.pelraria.busniess.danmaku;

import com.pelraria.coinrain.CoinRainManager;

/**
 * 金币雨消失回调
 */
class RefreshListener implements CoinRainManager.CoinRainDismissCallback {
    final DanmakuManager manager;

    RefreshListener(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        manager.showNext();
    }
}
