package com.pelraria.busniess.mine.order.activity;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.CompleteCallback;

class ReceiveOrderCallback implements CompleteCallback<Boolean> {
    final OrderDetailActivity activity;

    ReceiveOrderCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    /**
     * On success, clears pending ticks, sets status 2, and sends event 172 only when
     * SingleChatActivity is not on top. All of this is skipped when isFinishingOrDestroyed is true.
     */
    @Override
    public void onComplete(Boolean success) {
        if (success) {
            if (activity.isFinishingOrDestroyed()) {
                return;
            }
            activity.timerHandler.removeCallbacksAndMessages(null);
            activity.order.setOrderStatus(2);
            if (!(ActivityStack.top() instanceof SingleChatActivity)) {
                EventDispatcher.getInstance().sendEvent(172);
            }
            activity.refreshUi();
        }
    }
}
