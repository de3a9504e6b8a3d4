/*
 * After a successful request, shows the loading state and reloads the order through fetchOrder
 * instead of setting a status locally. A failure or a finishing activity changes nothing.
 */
package com.pelraria.busniess.mine.order.activity;

import com.pelraria.callback.CompleteCallback;

class RefreshOrderCallback implements CompleteCallback<Boolean> {
    final OrderDetailActivity activity;

    RefreshOrderCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success) {
            if (activity.isFinishingOrDestroyed()) {
                return;
            }
            activity.showLoading();
            activity.fetchOrder();
        }
    }
}
