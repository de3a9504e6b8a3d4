/*
 * Opens SendAirdropsDialog for the current group when the input bar's red-packet button is
 * clicked. It passes the group id and name, a first argument of 1 (GroupChatRedPacketListener
 * passes 0), and GroupChatAirdropSendCallback for the result.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;

class GroupChatAirdropListener implements CustomInputLayout.RedPacketClickListener {
    final GroupChatActivity activity;

    GroupChatAirdropListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onRedPacketClick() {
        new SendAirdropsDialog(this.activity.currentActivity).show(1, 3, "", this.activity.groupInfo.getId(), this.activity.groupInfo.getGroupName(), true, new GroupChatAirdropSendCallback(this));
    }
}
