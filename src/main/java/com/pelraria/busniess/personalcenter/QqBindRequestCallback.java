/*
 * First stage of QQ binding. When the QQ login info arrives, it dismisses the loading dialog and
 * passes the info to ThirdPartyLoginRequest.loginByPlatform, whose result goes to
 * QqBindResultCallback. A verify result only dismisses the dialog and leaves the row unbound.
 */
package com.pelraria.busniess.personalcenter;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.login.account.request.ThirdPartyLoginRequest;

class QqBindRequestCallback implements LoginInfoListener {
    final BindAccountActivity activity;

    QqBindRequestCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginInfoReady(LoginInfo loginInfo) {
        activity.dismissLoading();

        ThirdPartyLoginRequest thirdPartyLoginRequest = new ThirdPartyLoginRequest(activity.currentActivity);
        thirdPartyLoginRequest.loginByPlatform(loginInfo, new QqBindResultCallback(this));
    }

    @Override
    public void onVerifyResult(int loginType, int submitType, String errorCode, String resultDesc, String forbidTips) {
        activity.dismissLoading();
    }
}
