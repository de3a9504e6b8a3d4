/*
 * Ignores the reply; LiveStatsReporter passes it with the broadcast status log post.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;

final class NoOpStatCallback implements ResponseListener {
    NoOpStatCallback() {
    }

    @Override
    public void onSuccess(String jsonData) {
    }
}
