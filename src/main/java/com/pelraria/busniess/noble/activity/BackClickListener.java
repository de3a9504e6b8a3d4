/*
 * Title-bar left-button handler that closes the visitor record screen by finishing the activity it
 * was created with.
 */
package com.pelraria.busniess.noble.activity;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final NobleVisitorRecordActivity activity;

    BackClickListener(NobleVisitorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
