/*
 * Reads the pending-verification count and content text from a 200 reply and passes them to
 * onWaitVerify. Any other code or a parse failure is only logged, and the callback is not called.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyWaitVerifyCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyWaitVerifyHandler
        implements ResponseListener {
    final FamilyWaitVerifyCallback callback;

    FamilyWaitVerifyHandler(FamilyWaitVerifyCallback familyWaitVerifyCallback) {
        callback = familyWaitVerifyCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                if (callback != null)
                    callback.onWaitVerify(data.optInt("waitVerifySize"), data.optString("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
