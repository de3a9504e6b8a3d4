package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * The title back button installed by initInput: finishes with no result set.
 */
class NickNameTitleBackListener implements TitleBar.OnLeftBtnClickListener {
    final NickNameEditActivity activity;

    NickNameTitleBackListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
