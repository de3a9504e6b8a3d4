/*
 * Finishes RealNameAuthActivity when its title bar's left button is tapped; initTitleBar installs
 * it, and nothing here stops a flow already in progress.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.common.view.widget.TitleBar;

class RealNameFinishListener implements TitleBar.OnLeftBtnClickListener {
    public final RealNameAuthActivity activity;

    RealNameFinishListener(RealNameAuthActivity realnameauthactivity) {
        this.activity = realnameauthactivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
