/*
 * Passes the reason typed into the join dialog, with the group id, to FamilyApi.joinGroup, and
 * JoinResultCallback handles the outcome.
 */
package com.pelraria.busniess.family.adapter;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyJoinDialog;

class ApplyReasonListener implements FamilyJoinDialog.ReasonListener {
    final JoinDialogCallback owner;

    ApplyReasonListener(JoinDialogCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onReason(String reason) {
        // owner.owner.item is the item of the RecommendClickListener that started this chain.
        FamilyApi.joinGroup(this.owner.owner.item.getGroupInfo().getGroupId(), reason, "4", new JoinResultCallback(this));
    }
}
