/*
 * Reduces a response to success or failure for an ActionListener: code "200" calls onSuccess(),
 * and any other code or a parse exception calls onFail().
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicActionApi;

import org.json.JSONObject;

final class ResultHandler implements ResponseListener {
    final DynamicActionApi.ActionListener callback;

    ResultHandler(DynamicActionApi.ActionListener actionListener) {
        this.callback = actionListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // With a null callback this condition fails, and the null check below also skips
            // onFail.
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
