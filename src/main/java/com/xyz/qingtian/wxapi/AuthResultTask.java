/*
 * Runnable that WXEntryActivity.notifyResult posts to the main thread to pass an auth outcome to
 * WeChatLoginManager. A null response sends an empty code and a fixed error text; otherwise it
 * sends the SDK's errCode as a string and errStr.
 */
package com.xyz.qingtian.wxapi;

import com.pelraria.login.auth.WeChatLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class AuthResultTask implements Runnable {

    final WXEntryActivity activity;
    final BaseResp resp;
    final int type;

    AuthResultTask(WXEntryActivity activity, BaseResp resp, int type) {
        this.activity = activity;
        this.resp = resp;
        this.type = type;
    }

    @Override
    public void run() {
        if (resp == null) {
            WeChatLoginManager.getInstance().onAuthResult(type, "", "解析异常");
        } else {
            WeChatLoginManager.getInstance().onAuthResult(type, "" + resp.errCode, resp.errStr);
        }
    }
}
