package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * The title bar's back button leaves the editor the way the back key does (asking to keep the
 * draft first).
 */
class PublishBackListener implements TitleBar.OnLeftBtnClickListener {
    final PublishDynamicDetailActivity activity;

    PublishBackListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.onBackPressed();
    }
}
