/*
 * Adapts the message layout's hide-input callback so that it hides the soft keyboard of the chat
 * layout's input layout.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;

/**
 * 输入框隐藏监听器
 */
class InputHideListener implements CustomMessageLayout.HideInputCallback {
    final CustomAbsChatLayout layout;

    InputHideListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onHideInput() {
        layout.getInputLayout().hideSoftInput();
    }
}
