/*
 * Hands the reason typed in the join dialog to the holder's joinGroup. It goes back through
 * JoinDialogCallback to FamilyItemClickListener to reach the holder, bean and position captured at
 * click time.
 */
package com.pelraria.busniess.family.holder;

import com.pelraria.family.dialog.FamilyJoinDialog;

class ReasonInputListener implements FamilyJoinDialog.ReasonListener {
    final JoinDialogCallback owner;

    ReasonInputListener(JoinDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onReason(String content) {
        owner.owner.holder.joinGroup(content, owner.owner.bean, owner.owner.position);
    }
}
