package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * The back button of the nickname editor: finishes with no result set.
 */
class NickNameBackListener implements TitleBar.OnLeftBtnClickListener {
    final NickNameEditActivity activity;

    NickNameBackListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
