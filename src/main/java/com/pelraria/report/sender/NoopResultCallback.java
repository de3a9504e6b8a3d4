/*
 * Response listener that discards the success body, for fire-and-forget report posts.
 */
package com.pelraria.report.sender;

import com.pelraria.net.ResponseListener;

/**
     * 上报结果回调：忽略返回结果。
     */
    final class NoopResultCallback implements ResponseListener {
        @Override
        public void onSuccess(String s) {
        }
    }
