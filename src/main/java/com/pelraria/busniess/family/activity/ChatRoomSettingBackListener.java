/*
 * Closes FamilyChatRoomSettingActivity when the title bar's left button is tapped, by calling
 * finish() on the activity it was built with.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class ChatRoomSettingBackListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyChatRoomSettingActivity activity;

    ChatRoomSettingBackListener(final FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
