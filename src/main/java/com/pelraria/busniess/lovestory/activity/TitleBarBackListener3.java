/*
 * Left title-bar button on the publish screen, sent through onBackPressed so it gets the
 * activity's own back handling.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener3 implements TitleBar.OnLeftBtnClickListener {

    final LoveStoryPublishActivity activity;

    TitleBarBackListener3(LoveStoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.onBackPressed();
    }
}
