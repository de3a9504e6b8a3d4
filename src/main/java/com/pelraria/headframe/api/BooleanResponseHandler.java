/*
 * Turns a JSON server reply into a single boolean callback: true only when the code field is the
 * string 200, and false for any other code, a missing code or unparsable text.
 */
package com.pelraria.headframe.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class BooleanResponseHandler implements ResponseListener {

    final BooleanCallback callback;

    BooleanResponseHandler(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (TextUtils.equals("200", object.optString("code"))) {
                // With no callback the result is dropped.
                if (callback != null) {
                    callback.onResult(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
