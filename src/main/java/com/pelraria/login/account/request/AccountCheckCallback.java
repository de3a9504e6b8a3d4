/*
 * Parses the account-check response and reports to the AccountCheckListener. A reply with code "0"
 * and data.status "1" produces onLtReceived with the lt value. Every other outcome produces
 * onUnregistered, including an empty body, malformed JSON, or an exception thrown while reading
 * the reply.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class AccountCheckCallback implements ResponseListener {

    final AccountCheckRequest request;
    final AccountCheckRequest.AccountCheckListener listener;

    AccountCheckCallback(AccountCheckRequest request, AccountCheckRequest.AccountCheckListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // This stays false unless onLtReceived returned normally. Empty bodies, parse errors,
        // non-zero codes, missing data and any status other than "1" all reach onUnregistered
        // below.
        boolean hasResult = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String code = json.optString("code");
                if ("0".equals(code)) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null && "1".equals(data.optString("status"))) {
                        if (listener != null) {
                            // optString returns "" when lt is absent, so a reply of
                            // {"code":"0","data":{"status":"1"}} hands the listener an empty
                            // string.
                            String lt = data.optString("lt");
                            listener.onLtReceived(lt);
                            hasResult = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!hasResult && listener != null) {
            listener.onUnregistered();
        }
    }
}
