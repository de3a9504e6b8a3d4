/*
 * Parses the reply to a juvenile password post and passes its "code" and "message" to the
 * request's onRejected callback.
 */
package com.pelraria.busniess.youngster.request;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class RejectReplyHandler implements ResponseListener {

    final JuvenilePassRequest request;

    RejectReplyHandler(JuvenilePassRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String responseBody) {
        // Empty or null bodies are dropped here without calling the callback.
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(responseBody);
            String reason = root.optString("message");
            int code = root.optInt("code");
            if (request.callback != null) {
                request.callback.onRejected(code, reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not valid JSON yields code -2 and an empty reason. Absent fields
            // yield code 0 and an empty reason.
            if (request.callback != null) {
                request.callback.onRejected(-2, "");
            }
        }
    }
}
