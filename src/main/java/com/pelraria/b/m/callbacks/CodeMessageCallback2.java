/*
 * Forwards the reply's code and message fields unchanged to an InviteCallback, and skips the call
 * when the listener is null. Absent keys arrive as empty strings, and an unparseable body is
 * reported as code "-1" with an empty message.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.InviteCallback;

import org.json.JSONObject;

final class CodeMessageCallback2 implements ResponseListener {
    final InviteCallback listener;

    CodeMessageCallback2(InviteCallback inviteCallback) {
        this.listener = inviteCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.optString("code");
            String message = json.optString("message");
            if (this.listener != null) {
                this.listener.onResult(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onResult("-1", "");
            }
        }
    }
}
