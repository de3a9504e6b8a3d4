/*
 * Handler for the accept button. Once the countdown has run out it only closes the dialog.
 * Otherwise it asks the server to set the order to status 1 and lets AcceptOrderCallback handle
 * the reply.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.chat.message.PlayGameOrderApi;

class AcceptOrderClickListener implements View.OnClickListener {
    final PlayGameOrderDialog dialog;
    final PlayGameOrderBean bean;
    final Context context;

    AcceptOrderClickListener(PlayGameOrderDialog dialog, PlayGameOrderBean bean, Context context) {
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // countdownSeconds is clamped to 0 when the dialog is built for an order that has already
        // expired.
        if (dialog.countdownSeconds <= 0) {
            dialog.dismissIfNeeded();
            return;
        }
        PlayGameOrderApi.updateOrderStatus(bean.getOrderId(), 1, new AcceptOrderCallback(this));
    }
}
