/*
 * Hands the data object of a JSON response to the callback when the code is "0". A non-zero code,
 * a missing data object or a parse failure means the callback is not called at all, so callers get
 * no failure signal.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ObjectDataCallback implements ResponseListener {

    final CompleteCallback callback;

    ObjectDataCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (TextUtils.equals("0", jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    this.callback.onComplete(optJSONObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
