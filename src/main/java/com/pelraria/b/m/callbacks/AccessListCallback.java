/*
 * Handles the main access-list response: on code "0" it writes data.access into the manager's
 * accessArray and passes the same array on, otherwise it calls onFail with an empty message.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

class AccessListCallback implements ResponseListener {

    final AccessListManager manager;
    final ResultCallback callback;

    AccessListCallback(AccessListManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            if ("0".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                // Without a data object this throws and the request ends in onFail; an absent
                // access key stores null.
                manager.accessArray = data.optJSONArray("access");
                if (callback != null) {
                    callback.onResult(manager.accessArray);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a non-"0" code and a parse error, which the caller cannot tell apart.
        if (callback != null) {
            callback.onFail("");
        }
    }
}
