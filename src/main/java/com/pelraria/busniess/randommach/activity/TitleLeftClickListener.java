/*
 * Title bar left-button callback that finishes the match activity, without the tracking hook call
 * TitleBackClickListener makes.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleLeftClickListener implements TitleBar.OnLeftBtnClickListener {
    final RandomMatchChatActivity activity;
    @Override
    public void onClick() {
        activity.finish();
    }

    TitleLeftClickListener(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}
