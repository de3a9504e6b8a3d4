/*
 * Sends a left title-bar click on the chat-room creation screen to the activity's confirmExit()
 * rather than closing the screen directly.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class ChatRoomCreateTitleListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyChatRoomCreateActivity activity;

    ChatRoomCreateTitleListener(FamilyChatRoomCreateActivity familyChatRoomCreateActivity) {
        this.activity = familyChatRoomCreateActivity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
