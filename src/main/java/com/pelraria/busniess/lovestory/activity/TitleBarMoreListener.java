/*
 * Opens a LoveStoryOptionDialog for the story currently shown when the title bar's right button is
 * pressed, using the detail activity's currentActivity and info.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.lovestory.comment.LoveStoryOptionDialog;

class TitleBarMoreListener implements TitleBar.OnRightBtnClickListener {
    final LoveStoryDetailActivity activity;

    TitleBarMoreListener(LoveStoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        new LoveStoryOptionDialog(this.activity.currentActivity, this.activity.info).show();
    }
}
