/*
 * Copies the open dialog's result into the switch and into homePageBean, as 1 for opened and 0 for
 * closed.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.family.dialog.FamilyOpenDialog;

class FamilyPublicChatListener implements FamilyOpenDialog.OpenResultListener {

    final FamilySettingActivity activity;

    FamilyPublicChatListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean opened) {
        int isPublicChat = opened ? 1 : 0;
        activity.openFamilySwitch.setSelected(isPublicChat != 0);
        // Requires homePageBean to be loaded already, since it is dereferenced here.
        activity.homePageBean.getFamilyGroupInfo().setIsPublicChat(isPublicChat);
    }
}
