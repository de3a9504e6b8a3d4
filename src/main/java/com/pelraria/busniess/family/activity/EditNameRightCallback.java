/*
 * Routes the title bar's right-button tap on FamilyChatEditNameActivity to its saveName method,
 * holding the activity for as long as the listener lives.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class EditNameRightCallback implements TitleBar.OnRightBtnClickListener {
    final FamilyChatEditNameActivity activity;

    EditNameRightCallback(FamilyChatEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.saveName();
    }
}
