/*
 * Converts a reply into a Boolean for the caller, and the callback fires whether or not the text
 * parses. For example {"code":"0"} gives true, while {"code":"1","msg":"x"} shows x through
 * UserErrorToaster and gives false.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ModeResponseCallback implements ResponseListener {
    final CompleteCallback callback;

    ModeResponseCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                success = true;
            } else {
                UserErrorToaster.showErrorMessage(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            // Text that is not JSON lands here and keeps success false.
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(success);
        }
    }
}
