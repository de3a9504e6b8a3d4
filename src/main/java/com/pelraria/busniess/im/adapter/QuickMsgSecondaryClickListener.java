/*
 * Routes a tap on a second control of a quick-message item to onItemAction on the adapter's
 * listener, the same callback QuickMsgActionClickListener uses, so the listener cannot tell from
 * the call which of the two was tapped.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class QuickMsgSecondaryClickListener implements View.OnClickListener {
    final QuickMsgAdapter adapter;
    final QuickMsgInfo info;

    QuickMsgSecondaryClickListener(QuickMsgAdapter adapter, QuickMsgInfo quickMsgInfo) {
        this.adapter = adapter;
        this.info = quickMsgInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.info);
        }
    }
}
