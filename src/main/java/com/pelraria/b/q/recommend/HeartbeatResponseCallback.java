/*
 * Response listener tied to a RecommendAnchorManager; it accepts a successful response without
 * reading its data.
 */
package com.pelraria.b.q.recommend;

import com.pelraria.net.ResponseListener;

class HeartbeatResponseCallback implements ResponseListener {
    final RecommendAnchorManager manager;

    HeartbeatResponseCallback(RecommendAnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String data) {
    }
}
