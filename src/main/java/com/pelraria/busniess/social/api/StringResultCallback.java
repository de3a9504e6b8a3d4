/*
 * Delivers data as a string for code "0" and an empty string for any other code or a parse
 * failure, so an empty data value and a failure both arrive as "".
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** code "0" 时回传 data 字符串，否则回传空串。 */
final class StringResultCallback implements ResponseListener {
    final CompleteCallback callback;

    StringResultCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (TextUtils.equals("0", obj.optString("code"))) {
                // optString turns a missing data into "" and a nested object or array into its
                // JSON text.
                String data = obj.optString("data");
                if (callback != null) {
                    callback.onComplete(data);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete("");
        }
    }
}
