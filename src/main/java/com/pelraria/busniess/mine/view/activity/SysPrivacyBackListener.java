/*
 * Finishes the system permission settings screen when the title bar's left button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：系统权限设置返回点击监听器
 */
class SysPrivacyBackListener implements TitleBar.OnLeftBtnClickListener {

    final SysPrivacySettingActivity activity;

    SysPrivacyBackListener(SysPrivacySettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
