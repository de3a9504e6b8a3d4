/*
 * Reduces a reply to success or failure for a CompleteCallback, without any toast: code "0" gives
 * true, while any other code or unparsable text falls through to false.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class SimpleResultCallback implements ResponseListener {

    final CompleteCallback callback;

    SimpleResultCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (TextUtils.equals("0", object.optString("code"))) {
                if (callback != null) {
                    callback.onComplete(true);
                }
                // Returning here keeps the success case from also reaching the false call below.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
