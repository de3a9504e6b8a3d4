/*
 * Maps the send-SMS reply onto the LoginListener. Code "0" calls onLoginCancel and then toasts the
 * server message. Other codes call onLoginFailed(code, message), and an empty body calls
 * onLoginFailed("-1", network-error message). Malformed JSON is printed and no callback is made.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

class SmsSendCallback implements ResponseListener {

    final SmsLoginRequest owner;

    SmsSendCallback(SmsLoginRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            if (owner.listener != null) {
                owner.listener.onLoginFailed("-1", "网络异常");
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String message = json.optString("message");
            // optString yields "" for a missing field, so a reply without code takes the failure
            // branch with code "".
            String code = json.optString("code");
            if ("0".equals(code)) {
                if (owner.listener != null) {
                    owner.listener.onLoginCancel();
                }
                // The toast appears even when no listener is set.
                UserErrorToaster.showErrorMessage(message);
            } else if (owner.listener != null) {
                owner.listener.onLoginFailed(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
