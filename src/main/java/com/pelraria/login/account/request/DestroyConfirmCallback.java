/*
 * Answers the recover-account dialog that LoginResultCallback opens for code "911". On confirm it
 * sets del_destory_status to "1" on the shared LoginInfo and repeats the third-party login with
 * the same listener. On cancel it reports a -1 verify result with empty strings.
 */
package com.pelraria.login.account.request;

import com.pelraria.login.callback.AuthCancelListener;

class DestroyConfirmCallback implements AuthCancelListener {

    final LoginResultCallback owner;

    DestroyConfirmCallback(LoginResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthSucceeded() {
        owner.loginInfo.setDel_destory_status("1");
        owner.owner.loginWithThirdParty(owner.loginInfo, owner.listener);
    }

    @Override
    public void onCancel() {
        owner.listener.onVerifyResult(owner.loginInfo.getPlatform(), -1, "", "", "");
    }
}
