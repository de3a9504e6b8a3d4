/*
 * Parses a server reply and completes the callback with true only when the code field reads "1".
 * Any other code shows the reply's msg to the user and leaves the callback uncalled. With a null
 * callback the reply isn't parsed, and a reply that fails to parse is only logged.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class NullableFlagCallback implements ResponseListener {
    final CompleteCallback callback;

    NullableFlagCallback(CompleteCallback completeCallback) {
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
