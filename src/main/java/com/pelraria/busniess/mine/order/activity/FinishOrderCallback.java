package com.pelraria.busniess.mine.order.activity;

import com.pelraria.callback.CompleteCallback;

class FinishOrderCallback implements CompleteCallback<Boolean> {
    final OrderDetailActivity activity;

    FinishOrderCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    /**
     * On success, clears pending ticks and sets status 3. Nothing happens if isImmersiveEnabled is
     * true.
     */
    @Override
    public void onComplete(Boolean success) {
        if (success) {
            if (activity.isImmersiveEnabled()) {
                return;
            }
            activity.timerHandler.removeCallbacksAndMessages(null);
            activity.order.setOrderStatus(3);
            activity.refreshUi();
        }
    }
}
