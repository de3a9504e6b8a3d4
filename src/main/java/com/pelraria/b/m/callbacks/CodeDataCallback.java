/*
 * Forwards the code and data fields of a JSON response to a PairResultListener, whatever the code
 * is; fields that are missing arrive as empty strings through optString.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

final class CodeDataCallback implements ResponseListener {

    final PairResultListener callback;

    CodeDataCallback(PairResultListener codeDataListener) {
        this.callback = codeDataListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("code");
            String optString2 = jSONObject.optString("data");
            if (this.callback != null) {
                this.callback.onResult(optString, optString2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onResult("-1", "");
            }
        }
    }
}
