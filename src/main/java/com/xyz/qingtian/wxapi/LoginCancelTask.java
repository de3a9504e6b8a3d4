/*
 * Runnable that WXEntryActivity.notifyCancel posts to the main thread; its only effect is asking
 * WeChatLoginManager to refresh the access token.
 */
package com.xyz.qingtian.wxapi;

import com.pelraria.login.auth.WeChatLoginManager;

class LoginCancelTask implements Runnable {
    final WXEntryActivity activity;

    LoginCancelTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WeChatLoginManager.getInstance().refreshAccessToken();
    }
}
