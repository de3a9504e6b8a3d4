/*
 * Gives the chat input box focus and then opens the soft keyboard for it. Focus comes first
 * because the keyboard is shown for the focused view.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.common.drawable.ScreenUtils;

/**
 * 获取焦点并显示键盘
 */
class FocusEditTextRunnable implements Runnable {
    final GroupFamilyChatActivity activity;

    final CustomChatEditText editText;

    FocusEditTextRunnable(GroupFamilyChatActivity activity, CustomChatEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        ScreenUtils.showSoftInput(editText);
    }
}
