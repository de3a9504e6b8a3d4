/*
 * Finishes the personal tag screen on a tap of the title bar's left button, leaving any changed
 * tag unsaved and setting no result.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：设置个人标签页面返回监听器
 */
class UserTagSettingBackListener implements TitleBar.OnLeftBtnClickListener{

    final UserTagSettingActivity activity;

    UserTagSettingBackListener(UserTagSettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        //直接finish
        activity.finish();
    }
}
