/*
 * Reports a tap on a quick-message item by passing its QuickMsgInfo to onItemClick on the
 * adapter's listener, after TrackMethodHook.onClick; with no listener, nothing else happens.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class QuickMsgItemClickListener implements View.OnClickListener {
    final QuickMsgAdapter adapter;
    final QuickMsgInfo info;

    QuickMsgItemClickListener(QuickMsgAdapter adapter, QuickMsgInfo quickMsgInfo) {
        this.adapter = adapter;
        this.info = quickMsgInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.info);
        }
    }
}
