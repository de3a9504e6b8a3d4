/*
 * Parses the reply to a cancelled invitation and reports either the returned round id or an error
 * with code -1 to the wrapped callback.
 */
package com.pelraria.b.gameround;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RoundCancelCallback implements ResponseListener {
    final RequestCallback callback;

    RoundCancelCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        String data = "";
        // Needs no starting value because it is only read inside the try block, right after it is
        // assigned there. It is never forwarded to the caller.
        String code;
        String msg = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject response = new JSONObject(json);
                code = response.optString("code");
                msg = response.optString("msg");
                if ("1".equals(code)) {
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        data = dataObject.optString("gameRoundId");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(data)) {
            if (this.callback != null) {
                this.callback.onSuccess(data);
            }
        } else if (this.callback != null) {
            // Every failure, whatever the server code, reaches the caller as -1 with the server
            // message. The message is empty if the body was empty or could not be parsed.
            this.callback.onError(-1, msg);
        }

    }
}
