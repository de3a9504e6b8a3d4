/*
 * Handles the response of the alternate access-list request: on code "0" it stores data.access on
 * the shared AccessListManager as accessArrayAlt and hands that array to the callback, otherwise
 * it reports failure with an empty message.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

class AccessListAltCallback implements ResponseListener {

    /**
     * Shared manager whose accessArrayAlt field is written on success.
     */
    final AccessListManager manager;
    final ResultCallback callback;

    AccessListAltCallback(AccessListManager manager, ResultCallback callback) {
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
                // A missing data object throws here and is caught below, so the request is
                // reported as failed; a missing access key stores null.
                manager.accessArrayAlt = data.optJSONArray("access");
                if (callback != null) {
                    callback.onResult(manager.accessArrayAlt);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a non-"0" code or any exception; a successful call returns before this point
        // unless onResult itself throws.
        if (callback != null) {
            callback.onFail("");
        }
    }
}
