/*
 * Passes the nickname field's text to the activity when the title bar's right button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * "保存": submits the field's text; submitNickname skips an empty one.
 */
class NickNameSaveListener implements TitleBar.OnRightBtnClickListener {
    final NickNameEditActivity activity;

    NickNameSaveListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A null Editable becomes an empty string, so submitNickname never gets null from here.
        activity.submitNickname(activity.nicknameEdit.getText() == null ? "" : activity.nicknameEdit.getText().toString());
    }
}
