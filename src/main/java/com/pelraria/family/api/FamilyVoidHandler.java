/*
 * Reports the outcome of a request whose reply carries no data. Code 200 calls onDone; any other
 * code, unparsable JSON or thrown exception sends the server message, or the default text when msg
 * is missing, to onDoneFailed.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyVoidHandler
        implements ResponseListener {
    final FamilyVoidCallback callback;

    FamilyVoidHandler(FamilyVoidCallback familyVoidCallback) {
        callback = familyVoidCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                if (callback != null)
                    callback.onDone();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onDoneFailed(msg);
    }
}
