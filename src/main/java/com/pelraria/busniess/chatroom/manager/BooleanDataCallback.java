/*
 * Reports a two-level outcome as one boolean to a CompleteCallback: true only when code is "0" and
 * the data field itself is boolean true.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** code=0 解析result data字段 */
final class BooleanDataCallback implements ResponseListener {
    final CompleteCallback callback;

    BooleanDataCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        boolean suc = false;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            suc = TextUtils.equals("0", code);
            if (suc) {
                // optBoolean falls back to false when data is absent or not a boolean, so code "0"
                // with no data still reports false.
                suc = object.optBoolean("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onComplete(suc);
        }
    }
}
