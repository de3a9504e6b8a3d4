/*
 * Opens the group chat described by a completed request, passing the entrance view's context, the
 * room's group id and group name, and the room's own id to ChatLauncher.
 */
package com.pelraria.busniess.randommach.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.launcher.ChatLauncher;

class GroupRoomOpenCallback implements CompleteCallback<GroupChatRoomInfo> {

    final RandomChatEntranceView entranceView;

    GroupRoomOpenCallback(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onComplete(GroupChatRoomInfo groupChatRoomInfo) {
        // The room id is passed as a separate argument after the group id and name.
        ChatLauncher.openGroupChat(entranceView.getContext(),
                groupChatRoomInfo.getGroupId(), groupChatRoomInfo.getGroupName(),
                groupChatRoomInfo.getId());
    }
}
