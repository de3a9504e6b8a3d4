/*
 * Closes NobleSettingActivity when the title bar's left button is clicked, and does nothing else.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class NobleBackListener implements TitleBar.OnLeftBtnClickListener {
    final NobleSettingActivity activity;

    NobleBackListener(NobleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
