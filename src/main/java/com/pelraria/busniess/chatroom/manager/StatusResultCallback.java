/*
 * Reports through RequestCallback.onSuccess whether the reply's code equals "0"; failure is
 * delivered as onSuccess(false), never as onError.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** 返回code是否为0的回调 */
final class StatusResultCallback implements ResponseListener {
    final RequestCallback callback;

    StatusResultCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Left false when parsing throws, so malformed bodies and non-zero codes look the same to
        // the caller.
        boolean suc = false;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            suc = TextUtils.equals("0", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onSuccess(suc);
        }
    }
}
