/*
 * Reports through the CompleteCallback whether the user is in a family, taken from data.inFamily
 * when the code is "200". Any other code, missing data or unparsable body reports false.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.CompleteCallback;

import org.json.JSONObject;

final class FamilyStatusParser implements ResponseListener {
    final CompleteCallback callback;

    FamilyStatusParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        boolean status = false;
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // optBoolean gives false for a missing or non-boolean value.
                    status = data.optBoolean("inFamily");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callback.onComplete(status);
    }
}
