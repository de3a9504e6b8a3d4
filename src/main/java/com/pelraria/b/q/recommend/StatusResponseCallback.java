/*
 * Response listener tied to a RecommendAnchorManager; it accepts a successful response without
 * reading its data.
 */
package com.pelraria.b.q.recommend;

import com.pelraria.net.ResponseListener;

class StatusResponseCallback implements ResponseListener {
    final RecommendAnchorManager manager;

    StatusResponseCallback(RecommendAnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String s) {
    }
}
