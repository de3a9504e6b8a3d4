/*
 * Finishes the personal-tag editing screen on a tap of the title bar's left button, the same
 * behaviour as CharacterEditBackListener.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：设置个性标签页面返回点击监听器
 */
class CharacterEditCloseListener implements TitleBar.OnLeftBtnClickListener {

    final CharacterEditActivity activity;

    CharacterEditCloseListener(CharacterEditActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
