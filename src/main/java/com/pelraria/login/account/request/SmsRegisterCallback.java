/*
 * Handles the SMS login-or-register reply. Code "0" stores the account through saveLoginInfo with
 * loginType 1 and then calls onLoginSuccess. Other codes go to onLoginResult, and an empty body
 * reports "-1" with the network-error message. An unparsable body returns silently.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

class SmsRegisterCallback implements ResponseListener {

    final SmsLoginRequest owner;

    SmsRegisterCallback(SmsLoginRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            if (owner.listener != null) {
                owner.listener.onLoginResult("-1", "网络异常");
            }
            return;
        }
        LoginResponseInfo loginResponseInfo = JsonUtils.fromJson(result, LoginResponseInfo.class);
        if (loginResponseInfo == null) {
            return;
        }
        if ("0".equals(loginResponseInfo.getCode())) {
            if (owner.listener != null) {
                // loginType 1 makes saveLoginInfo tag this save with code 2. Nothing is stored
                // when the listener is null.
                owner.saveLoginInfo(loginResponseInfo, 1);
                owner.listener.onLoginSuccess();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onLoginResult(loginResponseInfo.getCode(), loginResponseInfo.getMessage());
            }
        }
    }
}
