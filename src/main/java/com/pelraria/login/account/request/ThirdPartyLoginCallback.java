/*
 * Handles the bindOtherApi reply for a third-party account. Code "0" stores the account with the
 * platform as loginType and then calls onLoginInfoReady(null). Other codes toast the server
 * message and send a verify result carrying the numeric code. Empty or unparsable bodies return
 * without any callback.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

class ThirdPartyLoginCallback implements ResponseListener {

    final ThirdPartyLoginRequest owner;
    final LoginInfoListener listener;
    final LoginInfo loginInfo;

    ThirdPartyLoginCallback(ThirdPartyLoginRequest owner, LoginInfoListener listener, LoginInfo loginInfo) {
        this.owner = owner;
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        LoginResponseInfo loginResponseInfo = JsonUtils.fromJson(result, LoginResponseInfo.class);
        if (loginResponseInfo == null) return;

        if ("0".equals(loginResponseInfo.getCode())) {
            if (listener != null) {
                // The account is stored only when a listener is set, and before onLoginInfoReady
                // is called.
                owner.saveLoginInfo(loginResponseInfo, loginInfo.getPlatform());
                listener.onLoginInfoReady(null);
            }
        } else {
            // The toast is shown whether or not a listener exists.
            UserErrorToaster.showErrorMessage(loginResponseInfo.getMessage());
            if (listener != null) {
                // The string code is converted with StringUtils2.toInt, so "105" becomes 105.
                listener.onVerifyResult(loginInfo.getPlatform(), StringUtils2.toInt(loginResponseInfo.getCode()), loginResponseInfo.getMessage(), "", "");
            }
        }
    }
}
