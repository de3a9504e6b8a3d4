/*
 * Handles title-bar back clicks: hides the soft keyboard if it is showing, then steps back in web
 * history or finishes the activity.
 */
package com.pelraria.busniess.nativeh5.view.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ScreenUtils;

/**
 * Handles back navigation when the title bar button is clicked.
 */
class TitleBackListener implements TitleBar.OnLeftBtnClickListener {
    final CommonH5Activity activity;

    TitleBackListener(CommonH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (ScreenUtils.isKeyboardShown(activity)) {
            ScreenUtils.hideKeyboard(activity);
        }
        // Unlike onBackPressed, this path ignores the need_back=0 flag, so a page with history
        // always goes back.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
