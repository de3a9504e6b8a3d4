/*
 * Handler for the all-orders link. It opens OrderManagerActivity with the "curAcceptTab" extra set
 * to "_ORDER1". If the dialog was created from an OrderManagerActivity, the tap does nothing.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.order.activity.OrderManagerActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class OrderManagerClickListener implements View.OnClickListener {
    final PlayGameOrderDialog dialog;
    final Context context;

    OrderManagerClickListener(PlayGameOrderDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Context ctx = context;
        if (ctx instanceof OrderManagerActivity) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("curAcceptTab", "_ORDER1");
        // Starts from the dialog's context; the dialog itself stays open.
        ActivityNavigator.startActivity(dialog.getContext(), OrderManagerActivity.class, params);
    }
}
