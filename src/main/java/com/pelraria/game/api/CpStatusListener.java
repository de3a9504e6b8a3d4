/*
 * Turns a couple-status reply into a boolean: true only for code "0", and false for any other code
 * after the server message is toasted.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class CpStatusListener implements ResponseListener {

    final CompleteCallback callback;
    CpStatusListener(CompleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Starts false so that a parse exception still produces false rather than skipping the
        // report.
        boolean state = false;
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                state = true;
            } else {
                UserErrorToaster.showErrorMessage(json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reported even when the response could not be parsed
        callback.onComplete(state);
    }
}
