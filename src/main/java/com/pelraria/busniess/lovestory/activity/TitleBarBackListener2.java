/*
 * Closes the detail screen straight away when the title bar's left button is pressed, with no
 * confirmation step.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener2 implements TitleBar.OnLeftBtnClickListener {
    final LoveStoryDetailActivity activity;

    TitleBarBackListener2(LoveStoryDetailActivity loveStoryDetailActivity) {
        this.activity = loveStoryDetailActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
