/*
 * Reports a plain success flag to a CompleteCallback: true when "code" equals "200", false
 * otherwise. On a non-200 code it also shows the server "msg" through UserErrorToaster.
 */
package com.pelraria.family.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyBoolResultHandler implements ResponseListener {
    final CompleteCallback callback;

    FamilyBoolResultHandler(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Stays false when the body fails to parse, which reports failure without showing any
        // toast.
        boolean isSuccess = false;

        try {
            JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            if (TextUtils.equals("200", code)) {
                isSuccess = true;
            } else {
                String message = jSONObject.optString("msg");
                UserErrorToaster.showErrorMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        gBoolResultHandler2(isSuccess);
    }

    private void gBoolResultHandler2(boolean result) {
        // Called without a null check, so the callback handed to the constructor must be non-null.
        callback.onComplete(result);
    }
}
