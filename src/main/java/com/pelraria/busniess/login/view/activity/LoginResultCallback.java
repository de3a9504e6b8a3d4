/*
 * Receives the outcome of a third-party login started from LoginActivity, either showing and
 * reporting the error or finishing the login through the activity.
 */
package com.pelraria.busniess.login.view.activity;

import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.login.util.LoginErrorReporter;
import com.xyz.qingtian.R;

class LoginResultCallback implements LoginInfoListener {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(int resType, int platform, String msg, String localData, String traceId) {
        // Hidden first so that the spinner shown by loginWithPlatform ends on every verify result,
        // whether or not there is a message.
        activity.hideLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
        // Platform -3 or -2 reports request type "2", and every other value reports "3"; for
        // example, 3 reports "3".
        String requestType = "3";
        if (platform == -3 || platform == -2) {
            requestType = "2";
        }
        // resType and localData are turned into strings by concatenation, so a null localData is
        // sent as "null".
        LoginErrorReporter.reportLoginError(requestType, "" + resType, "" + localData, traceId);
    }

    @Override
    public void onLoginInfoReady(LoginInfo loginInfo) {
        UserErrorToaster.showErrorToastFor(R.string.login_success, 0);

        activity.onLoginSuccess();
    }
}
