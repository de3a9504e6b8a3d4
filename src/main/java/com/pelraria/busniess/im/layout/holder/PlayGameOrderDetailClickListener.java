/*
 * Tracks a tap and opens the order detail screen for the stored order id, using the holder's
 * context rather than the clicked view's.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.order.activity.OrderDetailActivity;

class PlayGameOrderDetailClickListener implements View.OnClickListener {

    final CustomPlayGameOrderHolder holder;
    final String orderId;

    PlayGameOrderDetailClickListener(CustomPlayGameOrderHolder holder, String orderId) {
        this.holder = holder;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The order id is captured when the listener is bound.
        OrderDetailActivity.start(holder.context, orderId);
    }
}
