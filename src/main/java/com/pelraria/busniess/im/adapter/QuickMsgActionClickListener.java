/*
 * Sends the bound QuickMsgInfo to onItemAction on the adapter's listener when tapped, after
 * TrackMethodHook.onClick; the listener is looked up on each tap, and a missing one makes the tap
 * do nothing more.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class QuickMsgActionClickListener implements View.OnClickListener {
    final QuickMsgAdapter adapter;
    final QuickMsgInfo info;

    QuickMsgActionClickListener(QuickMsgAdapter adapter, QuickMsgInfo quickMsgInfo) {
        this.adapter = adapter;
        this.info = quickMsgInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.info);
        }
    }
}
