/*
 * Handles the token-login reply. Code "0" stores the account through LtLoginRequest.saveLoginInfo,
 * code "100" changes nothing, and any other code logs the user out with notification. Empty or
 * unparsable bodies return early, leaving the current account untouched.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

class LtLoginCallback implements ResponseListener {

    final LtLoginRequest request;
    final int loginType;

    LtLoginCallback(LtLoginRequest request, int loginType) {
        this.request = request;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        } 
        LoginResponseInfo loginResponseInfo = JsonUtils.fromJson(result, LoginResponseInfo.class);
        if (loginResponseInfo == null) {
            return;
        }
        if ("0".equals(loginResponseInfo.getCode())) {
            request.saveLoginInfo(loginResponseInfo, loginType);
        } else if (!"100".equals(loginResponseInfo.getCode())) {
            AccountManager.getInstance(request.context).logoutWithNotify();
        }
    }
}
