/*
 * Completion callback for an order request from PlayGameOrderBanner. It ignores the Boolean
 * result, whether true or false.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.callback.CompleteCallback;

class OrderNoopCallback implements CompleteCallback<Boolean> {
    final PlayGameOrderBanner banner;

    OrderNoopCallback(PlayGameOrderBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onComplete(Boolean success) {
    }
}
