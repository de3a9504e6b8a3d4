/*
 * Makes the title bar's left button close SearchScreenActivity after hiding the soft keyboard
 * through the activity's context.
 */
package com.pelraria.busniess.maintab.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.keyboard.util.KeyboardUtils;

class SearchScreenTitleBarListener implements TitleBar.OnLeftBtnClickListener {
    final SearchScreenActivity activity;

    SearchScreenTitleBarListener(SearchScreenActivity screenActivity) {
        this.activity = screenActivity;
    }

    @Override
    public void onClick() {
        // Runs before finish() so the keyboard is dismissed while the activity is still open.
        KeyboardUtils.hideKeyboard(this.activity.context);
        this.activity.finish();
    }
}
