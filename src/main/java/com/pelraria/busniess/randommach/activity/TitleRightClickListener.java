/*
 * Right image button callback that switches the match manager's background music between enabled
 * and disabled. It then has the activity redraw the button by reading the state again, so the icon
 * follows the manager.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.videochat.match.RandomMatchManager;

class TitleRightClickListener implements TitleBar.OnRightImgBtnClickListener {
    final RandomMatchChatActivity activity;
    @Override
    public void onClick() {
        if (RandomMatchManager.getInstance().isBgmEnabled()) {
            RandomMatchManager.getInstance().disableBgm();
        } else {
            RandomMatchManager.getInstance().enableBgm();
        }

        activity.updateBgmButton();
    }

    TitleRightClickListener(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}
