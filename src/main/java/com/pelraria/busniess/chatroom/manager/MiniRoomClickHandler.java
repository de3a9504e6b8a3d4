/*
 * Answers the mini room view's clicks for ChatRoomManager: a player tap reopens the live room
 * using the live ID and cover held in ChatRoomState rather than the clicked bean, and a close tap
 * makes the manager reset its room state.
 */
package com.pelraria.busniess.chatroom.manager;

import android.content.Context;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.busniess.chatroom.view.MiniChatRoomView;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;

class MiniRoomClickHandler implements MiniChatRoomView.MiniChatRoomCallback {
    final ChatRoomManager manager;

    MiniRoomClickHandler(ChatRoomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPlayerClick(Context context, MiniChatRoomBean data) {
        LiveRoomLauncher.openLiveRoom(context, ChatRoomState.getInstance().getLiveId(), ChatRoomState.getInstance().getCover2(), 1, "1");
    }

    @Override
    public void onCloseClick(MiniChatRoomBean data) {
        manager.resetRoomState();
    }
}
