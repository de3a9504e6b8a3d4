/*
 * Finishes the AuthenticityResultActivity it was built with when the title bar's left button is
 * clicked; nothing else happens on that tap.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.common.view.widget.TitleBar;

class AuthenticityResultFinishListener implements TitleBar.OnLeftBtnClickListener {
    private final AuthenticityResultActivity activity;

    AuthenticityResultFinishListener(AuthenticityResultActivity authenticityresultactivity) {
        activity = authenticityresultactivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
