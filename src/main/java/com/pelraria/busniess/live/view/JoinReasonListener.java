/*
 * This listener sends the reason typed in the family join dialog to the title view's
 * submitFamilyRequest, reaching the view through the FamilyJoinListener that created it.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.family.dialog.FamilyJoinDialog;

class JoinReasonListener implements FamilyJoinDialog.ReasonListener {
    final FamilyJoinListener owner;

    JoinReasonListener(FamilyJoinListener listener) {
        this.owner = listener;
    }

    @Override
    public void onReason(String string) {
        this.owner.titleView.submitFamilyRequest(string);
    }
}
