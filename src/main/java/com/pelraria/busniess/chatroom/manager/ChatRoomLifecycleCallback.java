/*
 * Tells the room when the whole app moves to the background or comes back, but only while the user
 * holds a seat in ChatRoomState. Each transition sends a custom int message to the room's group
 * and reports the state to the server with the seat id. It also pauses or resumes the manager's
 * local preview if one exists.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

class ChatRoomLifecycleCallback implements AppLifecycleMonitor.AppStateListener {
    final ChatRoomManager manager;

    ChatRoomLifecycleCallback(ChatRoomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAppBackground(Activity activity) {
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat != null) {
            // The background and foreground paths differ only in the value 257 versus 258, the
            // reported flag, and pause versus resume.
            LiveMessageHelper.sendCustomIntMessage(ChatRoomState.getInstance().getGroupId2(), 36, 257, ChatRoomState.getInstance().getRoomId2());
            ChatRoomRequestApi.reportBackgroundState(seat.getSeatId(), true, null);
            if (manager.localPreview != null) {
                manager.localPreview.onPause();
            }
        }
    }

    @Override
    public void onAppForeground(Activity activity) {
        Seat tmp = ChatRoomState.getInstance().getMySeat();
        if (tmp != null) {
            LiveMessageHelper.sendCustomIntMessage(ChatRoomState.getInstance().getGroupId2(), 36, 258, ChatRoomState.getInstance().getRoomId2());
            ChatRoomRequestApi.reportBackgroundState(tmp.getSeatId(), false, null);
            if (manager.localPreview != null) {
                manager.localPreview.onResume();
            }
        }
    }

    @Override
    public void tryTriggerAppForeground() {
    }
}
