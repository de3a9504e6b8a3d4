/*
 * Reports whether the reply's code is "0" to a CompleteCallback and, on failure, toasts the
 * server's msg text so the user sees why.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

/** code = 0 的回调 */
final class BooleanMessageCallback implements ResponseListener {
    final CompleteCallback callback;

    BooleanMessageCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        boolean suc = false;
        // Starts empty, so a parse failure shows no toast, since the toast needs a non-empty
        // message.
        String msg = "";
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            msg = object.optString("msg");
            suc = TextUtils.equals("0", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(suc);
        }
        // Runs after the callback and whether or not one was supplied; a failed reply with no msg
        // shows nothing.
        if (!suc && !TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
