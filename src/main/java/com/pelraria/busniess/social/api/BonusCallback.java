/*
 * Parses a reply whose code "0" carries an integer data.bonus and passes it to onSuccess; any
 * other code or parse failure ends in onError(-1, "").
 */
package com.pelraria.busniess.social.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** 解析 data.bonus；失败时回调 onError(-1, "")。 */
final class BonusCallback implements ResponseListener {
    final RequestCallback callback;

    BonusCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.optString("code");
            // If data is missing, optJSONObject returns null and optInt throws, so the catch sends
            // it to onError; a missing bonus key reads as 0.
            if ("0".equals(code)) {
                JSONObject data = obj.optJSONObject("data");
                int bonus = data.optInt("bonus");
                if (callback != null) {
                    callback.onSuccess(bonus);
                    return;
                }
                // Returning even with a null callback means the error call below is reached only
                // for other codes or exceptions.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
