/*
 * Opens the send-airdrops dialog when the family chat's airdrop input button is tapped, stores it
 * on the activity, and wires FamilyAirdropCallbackAlt to send the resulting group messages.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;

/**
 * 群聊助手输入空投点击监听器。
 */
class FamilyInputListenerAlt implements CustomInputLayout.AirdropClickListener {
    final GroupFamilyChatActivity activity;

    FamilyInputListenerAlt(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAirdropClick() {
        // Official families get 5 and others get 2; unlike the red-packet button, the first
        // argument passed to show is 0.
        int airdropTab = activity.isOfficialFamily() ? 5 : 2;
        activity.sendAirdropsDialog = new SendAirdropsDialog(activity.currentActivity);
        activity.sendAirdropsDialog.show(0, airdropTab, activity.groupInfo.getId(),
                activity.groupInfo.getId(), activity.groupInfo.getGroupName(),
                activity.isMemberRoleOne(), new FamilyAirdropCallbackAlt(this));
    }
}
