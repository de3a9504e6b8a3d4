/*
 * Accepts a reply and drops it; LiveStatsReporter passes it with the watch log post.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;

final class NoOpListCallback implements ResponseListener {
    NoOpListCallback() {
    }

    @Override
    public void onSuccess(String jsonData) {
    }
}
