/*
 * Parses the reply as JSON and discards the result; a malformed body only prints the stack trace,
 * and the caller gets no signal either way.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** 仅解析响应，对结果不做处理。 */
final class IgnoreResultCallback implements ResponseListener {
    IgnoreResultCallback() {
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            if (TextUtils.equals("1", o.optString("code"))) {
                JSONObject data = o.optJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
