/*
 * Same handling as PairResultCallback: code and data strings go to the listener, or ("-1", "")
 * when parsing fails; no code value is treated as failure here.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

final class PairResultCallbackV implements ResponseListener {

    final PairResultListener callback;

    PairResultCallbackV(PairResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Missing keys arrive as empty strings, so a body of {} yields ("", "").
            String msg = json.optString("data");
            if (callback != null) {
                callback.onResult(code, msg);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult("-1", "");
        }
    }
}
