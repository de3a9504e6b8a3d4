/*
 * Left title-bar button listener that finishes the FeedbackActivity it was built with.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class FeedbackTitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
    final FeedbackActivity activity;

    FeedbackTitleBarBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
