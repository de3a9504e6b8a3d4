/*
 * Posts a bind of the carrier-verified number and turns the server's reply code into the one-key
 * listener's success or failure callback. bindMobile builds the form and posts it once, with no
 * retry; BindResultListener parses the JSON reply and calls back through the presenter's listener.
 */
package com.pelraria.busniess.login.presenter;

import android.content.Context;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.login.OneKeyLoginContract;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the carrier-verified number to the logged-in account. Code "0" reports onLoginSuccess,
 * anything else onLoginFailed with the server message.
 */
public class LoginPresenter {

    /**
     * BindResultListener reaches this through its presenter reference to report the bind outcome.
     */
    final OneKeyLoginContract.OneKeyLoginListener listener;

    public LoginPresenter(Context context, OneKeyLoginContract.OneKeyLoginListener listener) {
        this.listener = listener;
    }

    public void bindMobile(String token, String mobile, int operatorType) {
        Map<String, String> params = new HashMap<>();
        // The current login token ties the bind to the logged-in account.
        params.put("lt", XMParams.getLoginToken());
        params.put("mobile_num", mobile);
        params.put("si_token", token);
        params.put("si_operator_type", String.valueOf(operatorType));
        HttpClient.postParamsNoRetry(UrlConfig.bindMobileApi, params, new BindResultListener(this));
    }

    static class BindResultListener implements ResponseListener {
        final LoginPresenter presenter;

        BindResultListener(LoginPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(String payload) {
            // These defaults stay when the payload is not JSON, so code "-1" and an empty message
            // go to onLoginFailed.
            String code = "-1";
            String message = "";
            try {
                JSONObject json = new JSONObject(payload);
                // optString gives "" for a missing key, so a reply without a code fails with code
                // "".
                code = json.optString("code");
                message = json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("0".equals(code)) {
                presenter.listener.onLoginSuccess();
            } else {
                presenter.listener.onLoginFailed(code, message);
            }
        }
    }
}
