/*
 * Opens the send-airdrops dialog when the family chat's red-packet input button is tapped, keeping
 * the new dialog in the activity's sendAirdropsDialog field.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;

/**
 * 群聊助手输入红包点击监听器。
 */
class FamilyInputActionListener implements CustomInputLayout.RedPacketClickListener {
    final GroupFamilyChatActivity activity;

    FamilyInputActionListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPacketClick() {
        // Official families pass 5 as the dialog's second argument and other families pass 2; the
        // first argument is 1 for this button.
        int i = activity.isOfficialFamily() ? 5 : 2;
        activity.sendAirdropsDialog = new SendAirdropsDialog(activity.currentActivity);
        activity.sendAirdropsDialog.show(1, i, activity.groupInfo.getId(),
                activity.groupInfo.getId(), activity.groupInfo.getGroupName(),
                activity.isMemberRoleOne(), new FamilyAirdropCallback(this));
    }
}
