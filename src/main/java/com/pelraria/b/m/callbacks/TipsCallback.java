/*
 * Extracts the data.tips string for a CompleteCallback on code "0", passing an empty string when
 * data is missing. Any other code only toasts a non-blank msg, and unparsable text is only logged,
 * so on failure the callback is never called.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class TipsCallback implements ResponseListener {

    final CompleteCallback callback;

    TipsCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (TextUtils.equals("0", object.optString("code"))) {
                JSONObject data = object.optJSONObject("data");
                // For example, {"code":"0","data":{"tips":"hi"}} gives "hi", and {"code":"0"}
                // gives "".
                String tips = data != null ? data.optString("tips") : "";
                if (callback != null) {
                    callback.onComplete(tips);
                }
            } else {
                String msg = object.optString("msg");
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
