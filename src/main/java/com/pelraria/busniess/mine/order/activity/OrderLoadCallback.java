/*
 * Takes a reloaded order, replaces the activity's order with it and redraws. A null result keeps
 * the old order and leaves the screen as it is.
 */
package com.pelraria.busniess.mine.order.activity;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.callback.CompleteCallback;

class OrderLoadCallback implements CompleteCallback<PlayGameOrderBean> {
    final OrderDetailActivity activity;

    OrderLoadCallback(OrderDetailActivity oda) {
        activity = oda;
    }

    @Override
    public void onComplete(PlayGameOrderBean order) {
        if (order != null) {
            activity.order = order;
            activity.refreshUi();
        }
    }
}
