/*
 * Parses the reply to a new invitation and passes the created round id, or an error, to the
 * wrapped callback. The round id is taken from data.gameRoundId only when the code is "1".
 */
package com.pelraria.b.gameround;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RoundCreateCallback implements ResponseListener {
        final RequestCallback callback;

        RoundCreateCallback(RequestCallback callback) {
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
                    // optString gives an empty string for a missing key. So a reply with no code
                    // never equals "1" and ends in onError.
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

            // Success is decided by a non-empty round id, not by the code alone. For example,
            // {"code":"1","data":{}} still ends in onError, carrying toInt of "1".
            if (!TextUtils.isEmpty(data)) {
                if (this.callback != null) {
                    this.callback.onSuccess(data);
                }
            } else if (this.callback != null) {
                this.callback.onError(StringUtils2.toInt(code), msg);
            }

        }
    }
