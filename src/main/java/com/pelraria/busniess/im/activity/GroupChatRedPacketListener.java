/*
 * Opens SendAirdropsDialog for the current group when the input bar's airdrop button is clicked.
 * It passes the group id and name, a first argument of 0 (GroupChatAirdropListener passes 1), and
 * GroupChatRedPacketSendCallback for the result.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;

class GroupChatRedPacketListener implements CustomInputLayout.AirdropClickListener {
    final GroupChatActivity activity;

    GroupChatRedPacketListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onAirdropClick() {
        new SendAirdropsDialog(this.activity.currentActivity).show(0, 3, "", this.activity.groupInfo.getId(), this.activity.groupInfo.getGroupName(), true, new GroupChatRedPacketSendCallback(this));
    }
}
