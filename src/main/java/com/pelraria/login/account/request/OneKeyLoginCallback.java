/*
 * Handles the one-key login reply. Code "0" saves through OneKeyLoginRequest.saveLoginResult and
 * then calls onLoginSuccess. Every other outcome calls onError with a message and a code, except
 * an empty body, which reports the network-error message with an empty code.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

class OneKeyLoginCallback implements ResponseListener {

    final OneKeyLoginRequest request;
    final OneKeyLoginRequest.OneKeyLoginListener listener;

    OneKeyLoginCallback(OneKeyLoginRequest request, OneKeyLoginRequest.OneKeyLoginListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            if (listener != null) {
                listener.onError("网络异常", "");
            }
            return;
        }
        LoginResponseInfo loginResponseInfo = JsonUtils.fromJson(result, LoginResponseInfo.class);
        boolean loginSuccess = false;
        String msg = "网络异常";
        if (loginResponseInfo != null && "0".equals(loginResponseInfo.getCode())) {
            loginSuccess = true;
            // The result is saved even when no listener is set.
            request.saveLoginResult(loginResponseInfo);
            if (listener != null) {
                listener.onLoginSuccess();
            }
        }
        if (!loginSuccess) {
            if (loginResponseInfo!=null){
                msg = loginResponseInfo.getMessage();
            }

            // An unparsable body gives onError(network-error message, ""). A parsed non-zero reply
            // passes the server's message and code instead.
            if (listener != null) listener.onError(msg, loginResponseInfo!=null?loginResponseInfo.getCode():"");
        }
    }
}
