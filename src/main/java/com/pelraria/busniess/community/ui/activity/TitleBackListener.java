/*
 * Closes TopicListActivity when the title bar's left button is tapped.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBackListener implements TitleBar.OnLeftBtnClickListener {
    final TopicListActivity activity;

    TitleBackListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
