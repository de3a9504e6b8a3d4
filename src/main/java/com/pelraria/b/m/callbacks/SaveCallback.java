/*
 * Reports a save result to a CompleteCallback: true for code "0", and false for any other code or
 * an unparsable reply. Every failure also shows a toast, using the server's msg when it is not
 * blank and the fixed save-failed text otherwise.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class SaveCallback implements ResponseListener {

    final CompleteCallback callback;

    SaveCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (TextUtils.equals("0", object.optString("code"))) {
                if (callback != null) {
                    callback.onComplete(true);
                }
            } else {
                if (callback != null) {
                    callback.onComplete(false);
                }
                String msg = object.optString("msg");
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                } else {
                    UserErrorToaster.showErrorMessage("保存失败");
                }
            }
        } catch (Exception e) {
            // A parse failure is treated like a failed save: the callback gets false and the fixed
            // toast is shown.
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(false);
            }
            UserErrorToaster.showErrorMessage("保存失败");
        }
    }
}
