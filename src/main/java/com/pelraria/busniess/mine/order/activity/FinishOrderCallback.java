package com.pelraria.busniess.mine.order.activity;

import com.pelraria.callback.CompleteCallback;

class FinishOrderCallback implements CompleteCallback<Boolean> {
    final OrderDetailActivity activity;

    FinishOrderCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    /**
     * On success, clears pending ticks and sets status 3. Nothing happens if isFinishingOrDestroyed is
     * true.
     */
    @Override
    public void onComplete(Boolean success) {
        if (success) {
            if (activity.isFinishingOrDestroyed()) {
                return;
            }
            activity.timerHandler.removeCallbacksAndMessages(null);
            activity.order.setOrderStatus(3);
            activity.refreshUi();
        }
    }
}
