/*
 * Confirm path of a three-button dialog that changes a family member's remark; cancelling does
 * nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.dialog.DialogFactory;

class GroupFamilyConfirmCallback implements DialogFactory.ThreeButtonCallback {

    final String remark;
    final GroupFamilyChatMenuListener menuListener;

    GroupFamilyConfirmCallback(GroupFamilyChatMenuListener groupFamilyChatMenuListener, String remark) {
        this.menuListener = groupFamilyChatMenuListener;
        this.remark = remark;
    }

    @Override // com.pelraria.dialog.DialogFactory.ThreeButtonCallback
    public void onConfirm() {
        // Reads accid, groupId and nickname from the menu listener at confirm time rather than at
        // construction, so later changes to those fields are picked up.
        this.menuListener.activity.changeMemberRemark(this.remark, this.menuListener.accid, this.menuListener.groupId, this.menuListener.nickname);
    }

    @Override // com.pelraria.dialog.DialogFactory.ThreeButtonCallback
    public void onCancel() {
    }
}
