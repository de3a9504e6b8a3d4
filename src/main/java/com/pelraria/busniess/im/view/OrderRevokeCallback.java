/*
 * Completion callback for a revoke request from the order banner. A false result sends event 172;
 * a true result does nothing.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.domain.EventDispatcher;

class OrderRevokeCallback implements CompleteCallback<Boolean> {
    final PlayGameOrderBanner banner;

    OrderRevokeCallback(PlayGameOrderBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onComplete(Boolean success) {
        if (!success) {
            EventDispatcher.getInstance().sendEvent(172);
        }
    }
}
