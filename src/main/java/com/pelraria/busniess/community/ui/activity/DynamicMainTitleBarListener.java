/*
 * Closes DynamicMainActivity when the title bar's left button is clicked, by calling finish on the
 * held activity.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class DynamicMainTitleBarListener implements TitleBar.OnLeftBtnClickListener {

    final DynamicMainActivity activity;

    DynamicMainTitleBarListener(DynamicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
