/*
 * Parses an authentication-status response and hands the status string to a RequestCallback.
 * Whenever no status could be read, it reports the raw body together with the request source.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

class AuthStatusHandler implements ResponseListener {
    final String source;
    final AuthManager owner;
    final RequestCallback<String> callback;

    AuthStatusHandler(AuthManager owner, RequestCallback<String> callback, String source) {
        this.owner = owner;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void onSuccess(String string) {
        String status = "";
        try {
            if (!StringUtils2.isBlank(string)) {
                JSONObject rootObject = new JSONObject(string);
                String code = rootObject.optString("code");
                // Status is read only when code is "1". A missing data object throws here, the
                // exception is caught, and status stays empty.
                if ("1".equals(code)) {
                    JSONObject dataObject = rootObject.optJSONObject("data");
                    status = dataObject.optString("authStatus");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            // The callback always receives a value, even "", so callers must treat an empty string
            // as an unknown status.
            callback.onSuccess(status);
        }

        if (StringUtils2.isBlank(status)) {
            ReportSender.sendReportWithSubtype(8, string, source);
        }
    }
}
