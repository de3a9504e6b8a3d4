/*
 * Delivers a loaded list of group chat rooms to ChatGroupSquareActivity. While the activity is
 * still alive, it hands the list to the adapter, redraws the list and ends its refresh state.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

class ChatGroupSquareCallback implements CompleteCallback<List<GroupChatRoomInfo>> {
    final ChatGroupSquareActivity activity;

    ChatGroupSquareCallback(ChatGroupSquareActivity chatGroupSquareActivity) {
        this.activity = chatGroupSquareActivity;
    }

    @Override
    public void onComplete(List<GroupChatRoomInfo> groups) {
        // A result that arrives after the activity is finishing or destroyed is dropped, so
        // neither the adapter nor the list is touched then.
        if (!this.activity.isFinishingOrDestroyed()) {
            this.activity.adapter.setChatRooms(groups);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.recyclerView.refreshComplete();
        }
    }
}
