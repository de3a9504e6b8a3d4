/*
 * Opens the family transfer list once the transfer tip dialog is confirmed.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;

import com.pelraria.busniess.family.activity.TransferFamilyListActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.family.dialog.FamilyTransTipDialog;

class TransferFamilyClickListener implements FamilyTransTipDialog.TipListener {

    final FamilyCenterManagePager pager;

    TransferFamilyClickListener(FamilyCenterManagePager pager) {
        this.pager = pager;
    }

    @Override
    public void onConfirm() {
        // The top activity is used to launch the screen; if there is none, confirming does
        // nothing.
        Activity current = ActivityStack.top();
        if (current != null) {
            // Group name and head image come from the cached home page bean, so its group info
            // must be loaded by then.
            TransferFamilyListActivity.start(
                pager.groupId,
                pager.homePageBean.getFamilyGroupInfo().getGroupName(),
                pager.homePageBean.getFamilyGroupInfo().getGroupHeadImg(),
                current
            );
        }
    }
}
