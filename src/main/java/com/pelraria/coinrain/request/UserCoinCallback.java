/*
 * Reports whether the submit request succeeded. Code "1" calls onSuccess with an empty string. An
 * empty body, unparsable JSON or any other code calls onError with code 0 and sends a report
 * holding the request params and the raw response.
 */
package com.pelraria.coinrain.request;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import java.util.Map;

import org.json.JSONObject;

final class UserCoinCallback implements ResponseListener {

    final RequestCallback callback;
    final Map params;

    UserCoinCallback(RequestCallback callback, Map params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String response) {
        // Stays false unless the code is "1", so every parse failure takes the error path.
        boolean success = false;
        String message = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (TextUtils.equals("1", jsonObject.optString("code"))) {
                    success = true;
                } else {
                    message = jsonObject.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (success) {
            if (callback != null) {
                // No payload is read on success, so callers receive an empty string.
                callback.onSuccess("");
            }
        } else {
            if (callback != null) {
                callback.onError(0, message);
            }
            ReportSender.sendInviteMessageReport(31, "sub_type_user_coin_rain", message, "params:"+ JsonUtils.toJson(params) + ", result:" + response);
        }
    }
}
