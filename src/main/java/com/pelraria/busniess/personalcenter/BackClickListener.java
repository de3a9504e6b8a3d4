/*
 * Title bar back-button handler, installed by refreshBindStatus, that finishes the owning
 * BindAccountActivity.
 */
package com.pelraria.busniess.personalcenter;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final BindAccountActivity activity;

    BackClickListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
