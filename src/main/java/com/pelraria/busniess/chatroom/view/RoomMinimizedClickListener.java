/*
 * Calls minimize on the RoomMinimizedView for a click, but only while its isShowing check passes;
 * otherwise the click does nothing.
 */
package com.pelraria.busniess.chatroom.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class RoomMinimizedClickListener implements View.OnClickListener {
    final RoomMinimizedView roomView;

    RoomMinimizedClickListener(RoomMinimizedView roomView) {
        this.roomView = roomView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.roomView.isShowing()) {
            this.roomView.minimize();
        }
    }
}
