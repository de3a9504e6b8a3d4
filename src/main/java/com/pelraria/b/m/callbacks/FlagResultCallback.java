/*
 * Maps a reply to a boolean completion. Code "200" completes with the flag given at construction;
 * any other code completes with false and shows the body's msg field through UserErrorToaster.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FlagResultCallback implements ResponseListener {
    final CompleteCallback callback;
    final boolean success;

    FlagResultCallback(CompleteCallback completeCallback, boolean success) {
        this.callback = completeCallback;
        this.success = success;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            if (this.callback != null) {
                JSONObject json = new JSONObject(jsonData);
                // A success code does not force true: built with success=false, a "200" reply
                // still completes with false.
                if (TextUtils.equals("200", json.optString("code"))) {
                    this.callback.onComplete(this.success);
                } else {
                    this.callback.onComplete(false);
                    UserErrorToaster.showErrorMessage(json.optString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onComplete(false);
        }
    }
}
