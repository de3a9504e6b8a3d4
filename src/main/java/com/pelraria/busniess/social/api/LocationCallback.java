/*
 * Reports data.bool and data.locationDisplay through onValue when the code is "1"; otherwise it
 * calls onError with the code converted by StringUtils2.toInt and the server message.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.ValueCallback2;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/** 解析 data.bool 与 data.locationDisplay。code "1" 为成功。 */
final class LocationCallback implements ResponseListener {
    final ValueCallback2 callback;

    LocationCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // code and message start empty so the error path still has values when the body is not
        // valid JSON and the exception fires before they are read.
        String code = "";
        String message = "";
        try {
            JSONObject obj = new JSONObject(response);
            code = obj.optString("code");
            message = obj.optString("message");
            if (TextUtils.equals("1", code)) {
                JSONObject data = obj.optJSONObject("data");
                boolean bool = data.optBoolean("bool");
                String locationDisplay = data.optString("locationDisplay");
                if (callback != null) {
                    callback.onValue(bool, locationDisplay);
                    return;
                }
                // A successful parse returns even without a callback, so onError is reached only
                // for other codes or exceptions.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(StringUtils2.toInt(code), message);
        }
    }
}
