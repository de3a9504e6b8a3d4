/*
 * Turns a response into a yes/no outcome for a CommentResultListener. Only code "200" with data
 * exactly "true" calls onSuccess(null); every other case, including a parse exception, calls
 * onFail("").
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi;

import org.json.JSONObject;

final class BooleanResultHandler implements ResponseListener {
    final DynamicApi.CommentResultListener callback;

    BooleanResultHandler(DynamicApi.CommentResultListener commentResultListener) {
        this.callback = commentResultListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // The callback null check sits in this condition, so a null callback also falls
            // through, where the second null check makes it a no-op.
            if ("200".equals(jSONObject.optString("code")) && "true".equals(jSONObject.optString("data")) && this.callback != null) {
                this.callback.onSuccess(null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFail("");
        }
    }
}
