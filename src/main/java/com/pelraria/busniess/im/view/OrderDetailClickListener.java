/*
 * Click listener that opens the order detail screen for the banner's current order id.
 */
package com.pelraria.busniess.im.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.order.activity.OrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final PlayGameOrderBanner banner;

    OrderDetailClickListener(PlayGameOrderBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // With no order on the banner the click is still tracked but opens nothing.
        if (banner.order != null) {
            OrderDetailActivity.start(banner.getContext(), banner.order.getOrderId());
        }
    }
}
