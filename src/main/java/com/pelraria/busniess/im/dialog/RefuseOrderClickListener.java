/*
 * Handler for the refuse button. Unlike accept it has no countdown check. It always asks the
 * server to set the order to status 2, and RefuseOrderCallback handles the reply.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.chat.message.PlayGameOrderApi;

class RefuseOrderClickListener implements View.OnClickListener {
    final PlayGameOrderDialog dialog;
    final PlayGameOrderBean bean;
    final Context context;

    RefuseOrderClickListener(PlayGameOrderDialog dialog, PlayGameOrderBean bean, Context context) {
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        PlayGameOrderApi.updateOrderStatus(bean.getOrderId(), 2, new RefuseOrderCallback(this));
    }
}
