/*
 * Parses the reply to an accepted invitation and forwards either the returned round id or an error
 * to the wrapped callback.
 */
package com.pelraria.b.gameround;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RoundAcceptCallback implements ResponseListener {
    final RequestCallback callback;

    RoundAcceptCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        // Stays empty on every failure path (empty body, bad JSON, a code other than "1", a
        // missing data object). An empty value sends control to onError instead of onSuccess.
        String data = "";
        String code = "";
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
            // The server code is passed on through StringUtils2.toInt with the server message. If
            // the body was empty or unparsable, both are still the empty strings they started as.
            this.callback.onError(StringUtils2.toInt(code), msg);
        }

    }
}
