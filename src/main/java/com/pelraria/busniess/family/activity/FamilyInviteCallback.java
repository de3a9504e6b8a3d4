/*
 * Passes the reason typed in FamilyJoinDialog to applyJoin on the activity held by the owning
 * FamilyHomePageCallback.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.family.dialog.FamilyJoinDialog;

class FamilyInviteCallback implements FamilyJoinDialog.ReasonListener {


    final FamilyHomePageCallback owner;

    FamilyInviteCallback(FamilyHomePageCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onReason(String msg) {
        owner.activity.applyJoin(msg);
    }

}
