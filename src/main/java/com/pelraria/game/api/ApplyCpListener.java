/*
 * Handles the server reply to a couple application: on code "0" the callback receives true,
 * otherwise the reply's message is shown as an error toast and the callback is not called.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ApplyCpListener implements ResponseListener {

    /**
     * Never receives false; a refused or unparseable reply leaves it uncalled.
     */
    final CompleteCallback callback;

    ApplyCpListener(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                callback.onComplete(true);
            } else {
                UserErrorToaster.showErrorMessage(json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
