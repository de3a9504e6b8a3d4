/*
 * On tap, logs the click and starts the order detail screen for the captured order id through the
 * holder's context field.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.order.activity.OrderDetailActivity;

class PlayOrderStatusClickListener implements View.OnClickListener {

    final CustomPlayOrderStatusHolder holder;
    final String orderId;

    PlayOrderStatusClickListener(CustomPlayOrderStatusHolder holder, String orderId) {
        this.holder = holder;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Same destination as PlayGameOrderDetailClickListener, reached from the order status item
        // instead.
        OrderDetailActivity.start(holder.context, orderId);
    }
}
