/*
 * When the transfer tip is confirmed, opens TransferFamilyListActivity with the group id, name and
 * head image taken from homePageBean, which must already be loaded.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.family.dialog.FamilyTransTipDialog;

class FamilyTransferListener implements FamilyTransTipDialog.TipListener {

    final FamilySettingActivity activity;

    FamilyTransferListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        TransferFamilyListActivity.start(activity.homePageBean.getFamilyGroupInfo().getGroupId(),
            activity.homePageBean.getFamilyGroupInfo().getGroupName(),
            activity.homePageBean.getFamilyGroupInfo().getGroupHeadImg(), activity);
    }
}
