package com.pelraria.busniess.live.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 标题栏返回按钮点击 -> finish
 *
 * Classification: Back press listener
 */
class LiveMainBackListener implements TitleBar.OnLeftBtnClickListener {
    /**
     * Holds the main activity so the title bar's left button can close it directly.
     */
    final LiveMainActivity activity;

    LiveMainBackListener(LiveMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Back press → finish activity
        activity.finish();
    }
}
