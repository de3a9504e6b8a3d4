/*
 * Reports to the callback whether a request succeeded, judged by code "0", and shows an error
 * toast on failure. A non-zero code gives false and the server's msg, or the fixed default when
 * msg is absent; a body that is not JSON gives false with the default. The toast is shown even
 * without a callback, but never on success.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ToggleResultCallback implements ResponseListener {

    final CompleteCallback callback;

    ToggleResultCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "网络异常";
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (TextUtils.equals("0", jSONObject.optString("code"))) {
                if (this.callback != null) {
                    this.callback.onComplete(true);
                    return;
                }
                return;
            }
            msg = jSONObject.optString("msg", "网络异常");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(false);
        }
        com.pelraria.toast.UserErrorToaster.showErrorMessage(msg);
    }
}
