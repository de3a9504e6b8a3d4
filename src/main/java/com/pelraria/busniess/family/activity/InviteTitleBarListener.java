/*
 * Closes FamilyInviteActivity when its title bar's left button is clicked, with no confirmation
 * step.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class InviteTitleBarListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyInviteActivity activity;

    InviteTitleBarListener(FamilyInviteActivity familyInviteActivity) {
        this.activity = familyInviteActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
