/*
 * Reports success with the server's msg text when the code is "0" and calls onFailure otherwise.
 * The failure call carries no message, so the server's reason is lost on that path.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.UpperWheatCallbackBase;

import org.json.JSONObject;

final class MsgOrFailCallback implements ResponseListener {
    final UpperWheatCallbackBase callback;

    MsgOrFailCallback(UpperWheatCallbackBase upperWheatCallbackBase) {
        callback = upperWheatCallbackBase;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // The msg is read before the code check but used only on success. A missing msg
            // arrives as the empty string.
            String message = jsonObject.optString("msg");
            if (TextUtils.equals("0", code)) {
                if (callback != null) {
                    callback.onResult(message);
                }
                // Returning here, even with a null callback, keeps a successful response from
                // reaching the failure call below.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
