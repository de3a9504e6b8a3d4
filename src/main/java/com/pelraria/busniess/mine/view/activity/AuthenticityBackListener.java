/*
 * Finishes the authenticity screen when the title bar's left button is tapped; no result is set
 * before it closes.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：真实性证明返回点击监听器
 */
class AuthenticityBackListener implements TitleBar.OnLeftBtnClickListener {

    final AuthenticityActivity activity;

    AuthenticityBackListener(AuthenticityActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
