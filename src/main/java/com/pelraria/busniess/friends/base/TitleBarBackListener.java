/*
 * Closes FriendsActivity when the title bar's left button is tapped; initPagers installs it.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
    final FriendsActivity activity;

    TitleBarBackListener(FriendsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
