/*
 * Title-bar left-button handler that closes the DynamicMessageActivity it was built with when the
 * button is clicked.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final DynamicMessageActivity activity;

    BackClickListener(DynamicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
