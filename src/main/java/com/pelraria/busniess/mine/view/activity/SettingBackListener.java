/*
 * Title-bar left-button handler that closes the settings screen by calling finish on its
 * SettingActivity.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class SettingBackListener implements TitleBar.OnLeftBtnClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
