/*
 * Closes the AuthSuccessActivity it was built with when the title bar's left button is tapped.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.common.view.widget.TitleBar;

class AuthSuccessFinishListener implements TitleBar.OnLeftBtnClickListener {
    private final AuthSuccessActivity activity;

    AuthSuccessFinishListener(AuthSuccessActivity authsuccessactivity) {
        activity = authsuccessactivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
