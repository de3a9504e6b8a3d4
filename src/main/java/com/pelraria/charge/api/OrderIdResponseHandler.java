/*
 * Turns the order-creation reply into an order id for PayOrderApi's callback. Only a "code" of "0"
 * reaches onOrderCreated, carrying data.order_id, which is an empty string if that key is missing.
 * Other codes and parse errors, including a missing "data" object, are ignored or only printed,
 * and the callback never hears of them.
 */
package com.pelraria.charge.api;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class OrderIdResponseHandler implements ResponseListener {
    final PayOrderApi.PayOrderCallback callback;

    OrderIdResponseHandler(PayOrderApi.PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            String responseCode = rootJson.optString("code");
            if ("0".equals(responseCode)) {
                JSONObject dataJson = rootJson.optJSONObject("data");
                String orderId = dataJson.optString("order_id");
                if (callback != null) {
                    callback.onOrderCreated(orderId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
