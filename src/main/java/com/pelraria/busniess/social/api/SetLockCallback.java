/*
 * Reports true through onComplete only for code "0"; other codes show the server message as a
 * toast and report false, and a parse failure reports false without a toast.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** 设置锁开关的结果。code "0" 判成功，否则提示服务端 message。 */
final class SetLockCallback implements ResponseListener {
    final CompleteCallback callback;

    SetLockCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (TextUtils.equals("0", obj.optString("code"))) {
                if (callback != null) {
                    callback.onComplete(true);
                    return;
                }
                // Returning here even with a null callback keeps the success path from reaching
                // the false report below.
                return;
            }
            UserErrorToaster.showErrorMessage(obj.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
