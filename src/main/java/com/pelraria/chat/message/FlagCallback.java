/*
 * Parses a server JSON reply and, when its code field reads "1", completes the callback with true;
 * any other code shows the reply's msg text to the user instead. Nothing is parsed when no
 * callback was given. A reply that fails to parse is only logged, so the callback is then never
 * called.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FlagCallback implements ResponseListener {
    final CompleteCallback callback;

    FlagCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            if (this.callback != null) {
                JSONObject jSONObject = new JSONObject(json);
                if (TextUtils.equals("1", jSONObject.optString("code"))) {
                    this.callback.onComplete(Boolean.valueOf(true));
                } else {
                    UserErrorToaster.showErrorMessage(jSONObject.optString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
