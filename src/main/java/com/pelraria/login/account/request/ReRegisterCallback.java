/*
 * Answers the action sheet that LoginResultCallback shows for code "96". On confirm it sets
 * reRegister to "1" on the shared LoginInfo and repeats loginWithThirdParty with the same
 * listener. On cancel it reports a -1 verify result with empty strings. The tag argument is
 * ignored.
 */
package com.pelraria.login.account.request;

import com.pelraria.dialog.DialogFactory;

class ReRegisterCallback implements DialogFactory.ActionSheetListener {

    final LoginResultCallback owner;

    ReRegisterCallback(LoginResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String tag) {
        owner.loginInfo.setReRegister("1");
        owner.owner.loginWithThirdParty(owner.loginInfo, owner.listener);
    }

    @Override
    public void onCancel(String tag) {
        owner.listener.onVerifyResult(owner.loginInfo.getPlatform(), -1, "", "", "");
    }
}
