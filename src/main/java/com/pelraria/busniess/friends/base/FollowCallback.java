/*
 * Parses a JSON response and passes its code and data string to a PairResultListener, but only
 * when the code is "200".
 */
package com.pelraria.busniess.friends.base;

import android.text.TextUtils;

import com.pelraria.friends.listener.PairResultListener;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

 final class FollowCallback implements ResponseListener {
    final PairResultListener callback;

    FollowCallback(PairResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null response returns without a callback, as does any code other than "200";
        // only a parse failure reports ("-1", "").
        if (TextUtils.isEmpty(response))
            return;
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("200".equals(code)) {
                String data = json.optString("data");
                if (callback != null) {
                    callback.onResult(code, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onResult("-1", "");
        }
    }
}
