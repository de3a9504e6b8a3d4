/*
 * Parses the stream check response and reports to the listener either success, with a request id
 * and two rate values, or failure.
 */
package com.pelraria.videochat.request;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ShumeiResultParser implements ResponseListener {
    final VideoChatRequests.ShumeiResultListener listener;

    ShumeiResultParser(VideoChatRequests.ShumeiResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        // These defaults stand when the code is not 1 or parsing fails; that leaves requestId
        // blank, so the result ends in onFail.
        String requestId = "";
        double perSecond = 0;
        String perHour = "";
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.optInt("code");
            if (code == 1) {
                JSONObject data = obj.optJSONObject("data");
                requestId = data.optString("requestId");
                perHour = data.optString("less");
                String addValue = data.optString("add");
                // The add value is converted with a fallback of 0, so a missing or non-numeric
                // value still reports success with 0.
                perSecond = StringUtils2.toDouble(addValue, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a listener the parsed result is dropped.
        if (listener == null) {
            return;
        }
        // A blank request id is the only failure signal; the rate values are not checked.
        if (StringUtils2.isBlank(requestId)) {
            listener.onFail();
        } else {
            listener.onSuccess(requestId, perSecond, perHour);
        }
    }
}
