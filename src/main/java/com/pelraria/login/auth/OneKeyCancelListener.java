/*
 * Handles the contact-service dialog shown for error code 105. Confirming only closes the operator
 * page. Cancelling first opens the last-login screen with the verify listener's bundle and then
 * closes the operator page.
 */
package com.pelraria.login.auth;

import com.pelraria.app.AppGlobals;
import com.pelraria.login.callback.AuthCancelListener;
import com.sh.sdk.shareinstall.autologin.AutoLoginManager;

class OneKeyCancelListener implements AuthCancelListener {
    final OneKeyVerifyListener verifyListener;

    OneKeyCancelListener(OneKeyVerifyListener oneKeyVerifyListener) {
        this.verifyListener = oneKeyVerifyListener;
    }

    @Override
    public void onAuthSucceeded() {
        AutoLoginManager.getInstance().closeOperatorActivity();
    }

    @Override
    public void onCancel() {
        this.verifyListener.manager.launchLastLogin(AppGlobals.getContext(), this.verifyListener.bundle);
        AutoLoginManager.getInstance().closeOperatorActivity();
    }
}
