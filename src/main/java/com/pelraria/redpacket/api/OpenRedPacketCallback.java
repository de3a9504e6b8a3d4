/*
 * Parses a JSON reply into a RequestCallback result. A code of "200" passes the redpacketId from
 * data to onSuccess, and any other code passes the server's msg to onError with -1. A parse
 * failure, or a "200" reply without data, ends in a generic network-error message.
 */
package com.pelraria.redpacket.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class OpenRedPacketCallback implements ResponseListener {
    final RequestCallback callback;

    OpenRedPacketCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            if ("200".equals(code)) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // When data is absent, dataObject is null and this call throws; the catch below
                // then leads to the generic onError.
                String redpacketId = dataObject.optString("redpacketId");
                if (callback != null) {
                    callback.onSuccess(redpacketId);
                    return;
                }
            } else {
                if (callback != null) {
                    callback.onError(-1,msg);
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, or when callback is null; the returns above stop a
        // second report on the normal paths.
        if (callback != null) {
            callback.onError(-1,"网络异常");
        }
    }
}
