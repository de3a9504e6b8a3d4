/*
 * Left title bar button on the quick message page: it hides the soft keyboard first, then runs the
 * activity's normal back handling.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ScreenUtils;

/**
 * 自定义常用语页面返回监听器。
 */
class QuickMsgBackListener implements TitleBar.OnLeftBtnClickListener {
    final QuickMsgActivity activity;

    QuickMsgBackListener(QuickMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ScreenUtils.hideSoftKeyboard(activity);
        activity.onBackPressed();
    }
}
