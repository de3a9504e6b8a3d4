/*
 * Opens the friend settings screen for the current chat when the title bar's right button is
 * tapped, passing the activity and its chatInfo.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.launcher.ChatLauncher;

class SingleChatTitleBarListener implements TitleBar.OnRightBtnClickListener {
    SingleChatTitleBarListener(SingleChatActivity scaf) {
        activity = scaf;
    }

    SingleChatActivity activity;

    @Override
    public void onClick() {
        ChatLauncher.openFriendSetting(this.activity, this.activity.chatInfo);
    }
}
