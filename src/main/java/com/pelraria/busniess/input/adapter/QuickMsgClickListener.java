/*
 * Click handler for one quick-message row. It reports the click to the tracker, then passes its
 * stored message to the adapter's listener. The listener is read at click time, so a click is
 * dropped if that listener is null.
 */
package com.pelraria.busniess.input.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class QuickMsgClickListener implements View.OnClickListener {

    final RoomQuickMsgAdapter adapter;
    final String message;

    QuickMsgClickListener(RoomQuickMsgAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onSelect(message);
        }
    }
}
