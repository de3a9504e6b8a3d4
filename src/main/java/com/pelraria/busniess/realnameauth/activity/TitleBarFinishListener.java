/*
 * Finishes the AppFaceVerifyIncomeActivity it was built with when the title bar's left button is
 * clicked, doing nothing else on that tap.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarFinishListener implements TitleBar.OnLeftBtnClickListener {
    private final AppFaceVerifyIncomeActivity activity;

    TitleBarFinishListener(AppFaceVerifyIncomeActivity appfaceverifyincomeactivity) {
        activity = appfaceverifyincomeactivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
