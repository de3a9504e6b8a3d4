/*
 * Runs when the family transfer tip dialog is confirmed. It requests group members by accids for
 * the stored groupId and the activity's familyId.
 */
package com.pelraria.busniess.family.activity;

import java.util.List;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyTransferTipDialog;

class TransferConfirmCallback implements FamilyTransferTipDialog.ConfirmListener {

    final TransferFamilyListActivity activity;
    final String groupId;
    final List memberList;

    TransferConfirmCallback(
            TransferFamilyListActivity familyActivity, String groupId, List memberList) {
        this.activity = familyActivity;
        this.groupId = groupId;
        this.memberList = memberList;
    }

    @Override
    public void onConfirm() {
        // The result goes to a FamilyHomeJoinResultCallback built around this instance.
        FamilyApi.requestGroupMembersByAccids(this.groupId, this.activity.familyId, new FamilyHomeJoinResultCallback(this));
    }
}
