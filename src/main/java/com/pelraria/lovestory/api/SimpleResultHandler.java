/*
 * Calls onSuccess() on an ActionListener when the response code is "200", and onFail() for any
 * other code or an unparsable response; its logic matches ResultHandler line for line.
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicActionApi;

import org.json.JSONObject;

final class SimpleResultHandler implements ResponseListener {
    final DynamicActionApi.ActionListener callback;

    SimpleResultHandler(DynamicActionApi.ActionListener actionListener) {
        this.callback = actionListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // A null callback makes both calls no-ops.
            if ("200".equals(jSONObject.optString("code")) && this.callback != null) {
                this.callback.onSuccess();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFail();
        }
    }
}
