/*
 * Extracts the praise count from a response for a RequestCallback. On code "200" the "praiseCnt"
 * field of "data" is passed to onSuccess as a string. Other codes, or exceptions such as a missing
 * "data" object, call onError(-1, "").
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;

import org.json.JSONObject;

final class PraiseCountHandler implements ResponseListener {
    final RequestCallback callback;

    PraiseCountHandler(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                // Kept as a string; an absent field gives optString's empty string rather than a
                // failure.
                String countStr = jSONObject.optJSONObject("data").optString("praiseCnt");
                if (this.callback != null) {
                    this.callback.onSuccess(countStr);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(-1, "");
        }
    }
}
