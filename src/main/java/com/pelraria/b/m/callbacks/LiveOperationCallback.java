/*
 * Reports only success to a CompleteCallback: code "0" calls onComplete(true), while any other
 * code just toasts a non-blank msg and never calls the callback, so a caller hears nothing on
 * failure.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class LiveOperationCallback implements ResponseListener {

    final CompleteCallback callback;

    LiveOperationCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (TextUtils.equals("0", object.optString("code"))) {
                if (callback != null) {
                    callback.onComplete(true);
                }
            } else {
                String msg = object.optString("msg");
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                }
            }
        } catch (Exception e) {
            // Unparsable replies are only logged, and the callback is not invoked on this path
            // either.
            e.printStackTrace();
        }
    }
}
