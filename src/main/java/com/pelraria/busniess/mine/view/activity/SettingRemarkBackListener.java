/*
 * Finishes the remark settings screen on a tap of the title bar's left button, without saving the
 * remark being edited.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：备注返回点击监听器
 */
class SettingRemarkBackListener implements TitleBar.OnLeftBtnClickListener {

    final SettingRemarkActivity activity;

    SettingRemarkBackListener(SettingRemarkActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
