/*
 * Forwards the message layout's resend request to the chat layout's resendMessage.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;

/**
 * 重试监听器
 */
class RefreshListener implements CustomMessageLayout.ResendCallback {
    final CustomAbsChatLayout layout;

    RefreshListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResend() {
        layout.resendMessage();
    }
}
