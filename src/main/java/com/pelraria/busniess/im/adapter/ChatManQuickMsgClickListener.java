/*
 * Passes a tapped quick-message row's text to the adapter's listener, after handing the view to
 * TrackMethodHook.onClick.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ChatManQuickMsgClickListener implements View.OnClickListener {
    final ChatManQuickMsgAdapter adapter;
    final String text;

    ChatManQuickMsgClickListener(ChatManQuickMsgAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener is read at tap time, not when this object is built; with none set, the tap
        // ends here.
        if (this.adapter.listener != null) {
            this.adapter.listener.onMessageClick(this.text);
        }
    }
}
