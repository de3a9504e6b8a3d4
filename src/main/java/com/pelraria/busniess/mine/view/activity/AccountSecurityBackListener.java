/*
 * Closes the account security screen when the title bar's left button is tapped, by finishing the
 * activity it was built with.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：账号安全返回按钮点击回调
 */
class AccountSecurityBackListener implements TitleBar.OnLeftBtnClickListener {

    final AccountSecurityActivity activity;

    AccountSecurityBackListener(AccountSecurityActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
