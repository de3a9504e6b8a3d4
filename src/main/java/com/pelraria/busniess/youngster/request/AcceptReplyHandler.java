/*
 * Turns the reply to a juvenile password post into a call to the request's onVerified callback,
 * passing the reply's "code" and "message" fields.
 */
package com.pelraria.busniess.youngster.request;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class AcceptReplyHandler implements ResponseListener {

    final JuvenilePassRequest request;

    AcceptReplyHandler(JuvenilePassRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String responseBody) {
        // An empty or null body returns here, and the callback is not called at all.
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(responseBody);
            String reason = root.optString("message");
            int code = root.optInt("code");
            if (request.callback != null) {
                request.callback.onVerified(code, reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not valid JSON reports code -2 with an empty reason. Absent fields
            // give code 0 and an empty reason through the optInt and optString defaults.
            if (request.callback != null) {
                request.callback.onVerified(-2, "");
            }
        }
    }
}
