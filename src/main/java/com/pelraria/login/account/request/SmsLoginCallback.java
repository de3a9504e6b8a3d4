/*
 * Handles the bind-mobile reply. Code "0" stores the account with tagged code 8 and loginType
 * smsType, then calls onLoginSuccess. Other codes forward the code and message to onLoginResult.
 * An empty body reports "-1" with the network-error message, and an unparsable body returns
 * silently.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;
import com.pelraria.util.holder.TaggedValue;

class SmsLoginCallback implements ResponseListener {

    final SmsLoginRequest owner;
    /**
     * The loginType that was passed to verifySmsCode.
     */
    final int smsType;

    SmsLoginCallback(SmsLoginRequest owner, int smsType) {
        this.owner = owner;
        this.smsType = smsType;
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
            // Saving happens only when a listener is set, and the account is stored before
            // onLoginSuccess fires.
            if (owner.listener != null) {
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(8);
                owner.saveAccountInfo(owner.context, loginResponseInfo, smsType, taggedValue);
                owner.listener.onLoginSuccess();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onLoginResult(loginResponseInfo.getCode(), loginResponseInfo.getMessage());
            }
        }
    }
}
