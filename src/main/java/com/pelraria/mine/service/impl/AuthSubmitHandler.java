/*
 * Handles the reply to a real-name submission. On code "0" it sets the cached user info's status
 * to "1" and signals success; otherwise it passes a failure reason to the RealNameCallback.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class AuthSubmitHandler implements ResponseListener {

    final AuthManager owner;
    final AuthManager.RealNameCallback callback;

    AuthSubmitHandler(AuthManager owner, AuthManager.RealNameCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        // Default reason, used when the body is empty or cannot be parsed.
        String reason = "网络异常";
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONObject rootObj = new JSONObject(string);
                String code = rootObj.optString("code");
                if ("0".equals(code)) {
                    if (owner.userInfo != null) {
                        owner.userInfo.setStatus("1");
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }

                    // Returning here keeps onFail from also running after a success.
                    return;
                }
                else {
                    // For any other code, the server's msg text replaces the default, even when
                    // msg is absent and optString returns "".
                    reason = rootObj.optString("msg");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onFail(reason);
        }
    }
}
