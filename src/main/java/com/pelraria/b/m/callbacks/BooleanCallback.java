/*
 * Turns a JSON reply into one boolean for a CompleteCallback: true only when the code field is
 * "0", false for any other code or unparsable text, with the server's msg toasted when it is not
 * blank.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class BooleanCallback implements ResponseListener {

    final CompleteCallback callback;

    BooleanCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        boolean status = false;
        try {
            // With no callback there is nothing to report, so the reply is not parsed at all, and
            // the return inside try also skips the final onComplete.
            if (null == callback) {
                return;
            }
            JSONObject object = new JSONObject(result);
            if (TextUtils.equals("0", object.optString("code"))) {
                status = true;
            } else {
                String msg = object.optString("msg");
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onComplete(status);
    }
}
