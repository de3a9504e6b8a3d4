/*
 * Callbacks for a login verification result and for login info becoming available.
 */
package com.pelraria.login.callback;

import com.pelraria.business.app.account.bean.LoginInfo;

public interface LoginInfoListener {
    void onVerifyResult(int apiType, int resultCode, String code, String loginTag, String message);

    void onLoginInfoReady(LoginInfo loginInfo);
}
