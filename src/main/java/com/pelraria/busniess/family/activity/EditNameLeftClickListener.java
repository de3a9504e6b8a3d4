/*
 * Left-button listener for the room-name editor that passes every click to the activity's
 * confirmExit, so the title-bar back button gets the same unsaved-changes check as the back key.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class EditNameLeftClickListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyChatEditNameActivity activity;

    EditNameLeftClickListener(FamilyChatEditNameActivity editNameActivity) {
        this.activity = editNameActivity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
