package com.pelraria.busniess.mine.order.activity;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.CompleteCallback;

class RefundOrderCallback implements CompleteCallback<Boolean> {
    final OrderDetailActivity activity;

    RefundOrderCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    /**
     * On success, clears pending ticks, sets status 5, and sends event 172 only when
     * SingleChatActivity is not on top. All of this is skipped when isFinishingOrDestroyed is true.
     */
    @Override
    public void onComplete(Boolean aBoolean) {
        if (aBoolean) {
            if (activity.isFinishingOrDestroyed()) {
                return;
            }
            activity.timerHandler.removeCallbacksAndMessages(null);
            activity.order.setOrderStatus(5);
            if (!(ActivityStack.top() instanceof SingleChatActivity)) {
                EventDispatcher.getInstance().sendEvent(172);
            }
            activity.refreshUi();
        }
    }
}
