/*
 * Reacts to call state in a group chat: answering does nothing, and hanging up rejoins the group
 * by its id with no result callback, skipped while the activity has no group info.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.chat.message.GroupApi;
import com.pelraria.im.callback2.ImResultCallback;
import com.pelraria.videochat.callback.CallStateListener;

class GroupChatStatusListener implements CallStateListener {

    final GroupChatActivity activity;

    @Override // com.pelraria.videochat.callback.CallStateListener
    public void onAnswered() {
    }

    GroupChatStatusListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override // com.pelraria.videochat.callback.CallStateListener
    public void onHangUp() {
        if (this.activity.groupInfo != null) {
            GroupApi.joinGroup(this.activity.groupInfo.getId(), (ImResultCallback) null);
        }
    }
}
