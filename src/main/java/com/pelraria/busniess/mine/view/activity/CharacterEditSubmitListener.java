/*
 * Checks the personal-tag text when the title bar's right button is tapped, and submits it through
 * submitSoliloquy only when it passes both checks.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;

/**
 * 功能：个性标签提交按钮点击监听器
 */
class CharacterEditSubmitListener implements TitleBar.OnRightBtnClickListener {

    final CharacterEditActivity activity;

    CharacterEditSubmitListener(CharacterEditActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        if (activity.contentEdit.getText() == null || TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            UserErrorToaster.showErrorMessage("个性标签不能为空");
        } else if (activity.contentEdit.getText().toString().length() < 6) {
            UserErrorToaster.showErrorMessage("输入文本内容不少于6个文字");
        } else {
            activity.submitSoliloquy(activity.contentEdit.getText().toString());
        }
    }
}
