/*
 * First stage of the binding that starts with the WeChat auth request from BindAccountActivity.
 * The received login info goes to loginByPlatform with ThirdBindResultCallback, and the loading
 * dialog stays up until that callback runs. A verify result here only dismisses the dialog.
 */
package com.pelraria.busniess.personalcenter;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.login.account.request.ThirdPartyLoginRequest;

class ThirdBindRequestCallback implements LoginInfoListener {
    final BindAccountActivity activity;

    ThirdBindRequestCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginInfoReady(LoginInfo loginInfo) {
        ThirdPartyLoginRequest thirdPartyLoginRequest = new ThirdPartyLoginRequest(activity.currentActivity);
        thirdPartyLoginRequest.loginByPlatform(loginInfo, new ThirdBindResultCallback(this));
    }

    @Override
    public void onVerifyResult(int loginType, int submitType, String errorCode, String resultDesc, String forbidTips) {
        activity.dismissLoading();
    }
}
