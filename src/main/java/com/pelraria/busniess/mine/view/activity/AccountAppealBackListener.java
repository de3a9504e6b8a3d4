/*
 * Title-bar left-button handler that closes the account appeal screen by calling finish on the
 * AccountAppealActivity it was built with.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class AccountAppealBackListener implements TitleBar.OnLeftBtnClickListener {
    final AccountAppealActivity activity;

    AccountAppealBackListener(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
