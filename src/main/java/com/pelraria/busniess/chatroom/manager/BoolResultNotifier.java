/*
 * Gives a CompleteCallback a Boolean success flag. The flag is true only for a JSON body whose
 * code field is "0"; other codes and malformed bodies give false. The callback is skipped only
 * when it is null.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class BoolResultNotifier implements ResponseListener {

    final CompleteCallback callback;

    BoolResultNotifier(CompleteCallback complete) {
        this.callback = complete;
    }

    @Override
    public void onSuccess(String response) {
        boolean result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            result = TextUtils.equals("0", code);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception still reaches the callback, with false, so the caller is always
            // answered.
            result = false;
        }
        if (this.callback != null) {
            this.callback.onComplete(Boolean.valueOf(result));
        }
    }
}
