/*
 * Handles the confirmation dialog that MemberPowerOptionListener shows for a power code of "9".
 */
package com.pelraria.busniess.family.page;

import com.pelraria.dialog.DialogFactory;

class BlacklistConfirmListener implements DialogFactory.ThreeButtonCallback {

    /**
     * This supplies both the member pager and the member the chosen action targets.
     */
    final MemberPowerOptionListener parent;
    final String code;

    BlacklistConfirmListener(MemberPowerOptionListener parent, String code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void onConfirm() {
        // The same code and member that triggered the dialog go to requestMemberRole, so
        // confirming runs the action the dialog held back.
        parent.pager.requestMemberRole(code, parent.member);
    }

    @Override
    public void onCancel() {
    }
}
