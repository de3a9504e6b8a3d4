/*
 * Handles the app server's result for a one-key login request, closing the loading dialog first in
 * both cases.
 */
package com.pelraria.login.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.login.account.request.OneKeyLoginRequest;
import com.pelraria.login.util.LoginErrorReporter;
import com.pelraria.login.util.LoginNavigator;
import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.xyz.qingtian.R;

class OneKeyVerifyListener implements OneKeyLoginRequest.OneKeyLoginListener {
    final OneKeyLoginManager manager;
    final Bundle bundle;

    OneKeyVerifyListener(OneKeyLoginManager oneKeyLoginManager, Bundle bundle) {
        this.manager = oneKeyLoginManager;
        this.bundle = bundle;
    }

    @Override
    public void onLoginSuccess() {
        this.manager.dismissLoadingDialog();
        // On success, the manager's logout is called with the bundle before the success toast is
        // shown and the operator page is closed.
        this.manager.logout(AppGlobals.getContext(), this.bundle);
        UserErrorToaster.showErrorMessage(this.manager.context.getString(R.string.login_success));
        AutoLoginManager.getInstance().closeOperatorActivity();
    }

    @Override
    public void onError(String message, String code) {
        this.manager.dismissLoadingDialog();
        // Code "105" returns early with a contact-service dialog shown on the activity recorded by
        // AuthActivityTracker. The operator page stays open until OneKeyCancelListener closes it,
        // and no error report is sent.
        if (TextUtils.equals("105", code)) {
            LoginNavigator.showContactServiceDialog(this.manager.activity, message, new OneKeyCancelListener(this));
            return;
        }
        // Any other code falls back to the last-login screen, shows a failure toast, closes the
        // operator page and reports the error.
        this.manager.launchLastLogin(AppGlobals.getContext(), this.bundle);
        UserErrorToaster.showErrorMessage(this.manager.context.getString(R.string.login_failed_please_try_another_way_to_login));
        AutoLoginManager.getInstance().closeOperatorActivity();
        LoginErrorReporter.reportLoginError("3", "1", "", "");
    }
}
