/*
 * Turns the reply to createOrder into an OrderInfo carrying orderNo and sign, or into an error
 * message, and passes the outcome to the caller's OrderCallback.
 */
package com.pelraria.faceauth.request;

import android.text.TextUtils;

import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class OrderCreateCallback implements ResponseListener {

    final FaceVerifyManager.OrderCallback callback;
    final FaceVerifyManager manager;

    OrderCreateCallback(FaceVerifyManager faceVerifyManager, FaceVerifyManager.OrderCallback orderCallback) {
        this.manager = faceVerifyManager;
        this.callback = orderCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Read before the code check so a failing reply can pass on the server's message; if
            // parsing fails first, msg stays empty.
            msg = jsonObject.optString("message");
            String code = jsonObject.optString("code");
            if ("0".equals(code)) {
                // A missing data object throws, is caught, and ends as onFail with whatever
                // message was already read.
                JSONObject data = jsonObject.optJSONObject("data");
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderNo(data.optString("orderNo"));
                orderInfo.setSign(data.optString("sign"));
                if (callback != null) {
                    callback.onOrderCreated(orderInfo);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            // An empty message, whether absent from the reply or left by a parse error, falls back
            // to "网络异常".
            if (TextUtils.isEmpty(msg)) {
                msg = "网络异常";
            }
            callback.onFail(msg);
        }

    }
}
