/*
 * Maps a send-coin reply onto SendCoinListener. Code "1" calls onSuccess and "-9" calls onReject
 * with the server message. Every other outcome calls onFail and sends a report holding the request
 * params and the raw response.
 */
package com.pelraria.coinrain.request;

import android.text.TextUtils;

import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import java.util.Map;

import org.json.JSONObject;

final class SendCoinCallback implements ResponseListener {

    final CoinRainApi.SendCoinListener listener;
    final Map params;

    SendCoinCallback(CoinRainApi.SendCoinListener listener, Map params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onSuccess(String response) {
        // This starts as an empty string rather than null, so onFail gets "" when the body is
        // empty or cannot be parsed.
        String message = "";
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if (TextUtils.equals("1", code)) {
                    // Returning here skips the failure report for both success and rejection.
                    listener.onSuccess();
                    return;
                }
                if ("-9".equals(code)) {
                    listener.onReject(jsonObject.optString("msg"));
                    return;
                }
                message = jsonObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onFail(message);
        }
        ReportSender.sendInviteMessageReport(31, "sub_type_send_coin_rain", message, "params:"+ JsonUtils.toJson(params) + ", result:" + response);
    }
}
