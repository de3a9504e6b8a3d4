/*
 * Reports the response code to a CompleteCallback whether or not the request succeeded, so the
 * caller decides by the code itself. Codes "200" and "20005" pass straight through, while other
 * codes first show the server's "msg" as an error toast.
 */
package com.pelraria.lovestory.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

final class CodeResultHandler implements ResponseListener {
    final CompleteCallback callback;

    CodeResultHandler(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        // Stays "-1" when the response cannot be parsed, so the callback then receives "-1".
        String code = "-1";
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.optString("code");
            if (TextUtils.equals("200", code) || TextUtils.equals("20005", code)) {
                if (this.callback != null) {
                    this.callback.onComplete(code);
                    return;
                }
                return;
            }
            UserErrorToaster.showErrorMessage(jsonObject.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(code);
        }
    }
}
