package com.pelraria.busniess.live.activity;

import com.pelraria.callback.CompleteCallback;

/**
 * 空回调 - 仅作为 fetchWithZeroRetry 的占位参数，不做任何处理
 *
 * Classification: Empty callback (empty)
 */
class NoOpStringCallback implements CompleteCallback<String> {
    /**
     * The callback for fetchWithZeroRetry; any returned string is dropped.
     */
    final LiveDataRefreshListener host;

    NoOpStringCallback(LiveDataRefreshListener host) {
        this.host = host;
    }

    @Override
    public void onComplete(String value) {
        // empty
    }
}
