/*
 * Parses the reply to a rejected invitation and passes either the round id, or -1 with the server
 * message, to the wrapped callback.
 */
package com.pelraria.b.gameround;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RoundRejectCallback implements ResponseListener {
        final RequestCallback callback;

        RoundRejectCallback(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String json) {
            String data = "";
            String code = "";
            String msg = "";
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject response = new JSONObject(json);
                    code = response.optString("code");
                    msg = response.optString("msg");
                    // Only code "1" counts as success. For example,
                    // {"code":"1","data":{"gameRoundId":"r7"}} leads to onSuccess("r7").
                    if ("1".equals(code)) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null) {
                            data = dataObject.optString("gameRoundId");
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed. data stays empty, so the caller still gets
                    // onError instead of no answer at all.
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(data)) {
                if (this.callback != null) {
                    this.callback.onSuccess(data);
                }
            } else if (this.callback != null) {
                // The server code is not forwarded, so every failure reaches the caller as -1.
                this.callback.onError(-1, msg);
            }

        }
    }
