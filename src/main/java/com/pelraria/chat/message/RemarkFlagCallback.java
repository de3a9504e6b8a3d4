/*
 * Reports the outcome of a remark update. The callback completes with true only when the reply's
 * code is "1"; otherwise the msg text is shown and the callback completes with false. A reply that
 * fails to parse also completes with false, with no message shown.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RemarkFlagCallback implements ResponseListener {
    final CompleteCallback callback;

    RemarkFlagCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String json) {
        boolean success = false;
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (TextUtils.equals("1", jSONObject.optString("code"))) {
                success = true;
            } else {
                UserErrorToaster.showErrorMessage(jSONObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other flag callbacks, the callback is called on every outcome, so callers can
        // react to failure.
        if (this.callback != null) {
            this.callback.onComplete(Boolean.valueOf(success));
        }
    }
}
