/*
 * Finishes the personal-tag editing screen when the title bar's left button is tapped, without
 * submitting the typed text.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：个性标签编辑页返回点击监听器
 */
class CharacterEditBackListener implements TitleBar.OnLeftBtnClickListener{

    final CharacterEditActivity activity;

    CharacterEditBackListener(CharacterEditActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
