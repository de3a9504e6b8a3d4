/*
 * Carries the reason text typed in FamilyJoinDialog back to the JoinGroupDialog that started the
 * flow, which sends it as the join request.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.family.dialog.FamilyJoinDialog;

class GroupJoinReasonListener implements FamilyJoinDialog.ReasonListener {
    final JoinGroupResultCallback owner;

    GroupJoinReasonListener(JoinGroupResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onReason(String content) {
        owner.dialog.sendJoinRequest(content);
    }
}
