/*
 * Mirrors the open-chat dialog's choice on the manage pager's switch and in the cached group info,
 * as 1 for selected and 0 otherwise.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.family.dialog.FamilyOpenDialog;

class PublicChatToggleListener implements FamilyOpenDialog.OpenResultListener {

    final FamilyCenterManagePager pager;

    PublicChatToggleListener(FamilyCenterManagePager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(boolean selected) {
        int value = selected ? 1 : 0;
        pager.openFamilySwitch.setSelected(value != 0);
        // Only local state changes here; getFamilyGroupInfo must not be null when the dialog
        // reports.
        pager.homePageBean.getFamilyGroupInfo().setIsPublicChat(value);
    }
}
