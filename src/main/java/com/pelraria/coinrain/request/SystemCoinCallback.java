/*
 * Turns the collect reply into a coin string for RequestCallback. A code of "1" with a non-blank
 * data.coin calls onSuccess with that coin. Otherwise it calls onError with code 0 and sends a
 * report holding the params and the raw response.
 */
package com.pelraria.coinrain.request;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.Map;

import org.json.JSONObject;

final class SystemCoinCallback implements ResponseListener {

    final RequestCallback callback;
    final Map params;

    SystemCoinCallback(RequestCallback callback, Map params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String response) {
        String coin = null;
        String message = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (TextUtils.equals("1", jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing data object throws here, and the catch leaves coin null, so the
                    // reply is handled as a failure.
                    coin = data.optString("coin");
                } else {
                    message = jsonObject.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A blank coin counts as a failure even with code "1"; in that case message stays null.
        if (StringUtils2.isBlank(coin)) {
            if (callback != null) {
                callback.onError(0, message);
            }
            ReportSender.sendInviteMessageReport(31, "sub_type_system_coin_rain", message, "params:"+ JsonUtils.toJson(params) + ", result:" + response);
        } else {
            if (callback != null) {
                callback.onSuccess(coin);
            }
        }
    }
}
