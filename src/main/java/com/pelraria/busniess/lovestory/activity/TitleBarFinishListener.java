/*
 * Left title-bar button on the prepare screen that finishes the activity directly, without going
 * through onBackPressed.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarFinishListener implements TitleBar.OnLeftBtnClickListener {

    final LoveStoryPrepareActivity activity;

    TitleBarFinishListener(LoveStoryPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
