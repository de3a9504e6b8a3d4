/*
 * Receives the outcome of submitting real-name data for one OrderInfo. On failure it reports,
 * closes the loading dialog and shows a toast; on success it hands the same OrderInfo to the
 * activity's success step.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.mine.service.impl.AuthManager;

class AuthStatusCallback implements AuthManager.RealNameCallback {
    public final RealNameAuthActivity activity;
    public final OrderInfo authInfo;

    AuthStatusCallback(RealNameAuthActivity realnameauthactivity, OrderInfo authinfo) {
        this.activity = realnameauthactivity;
        this.authInfo = authinfo;
    }

    @Override
    public void onFail(String errorMsg) {
        // The report uses a fixed message, so the server's errorMsg only reaches the user through
        // the toast.
        this.activity.reportError("更新认证状态失败");
        this.activity.dismissLoading();
        String s = "";
        // A null or empty errorMsg is replaced by the generic network-error text, so the toast is
        // never blank.
        if (TextUtils.isEmpty(errorMsg)) {
            s = "网络异常";
        } else {
            s = errorMsg;
        }
        UserErrorToaster.showErrorMessage(s);
    }

    @Override
    public void onSuccess() {
        this.activity.onAuthSuccess(authInfo);
    }
}
