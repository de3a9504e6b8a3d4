/*
 * Parses the JSON reply to a report request and reports the result through the ReportHelper's
 * callback.
 */
package com.pelraria.busniess.friends.report;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

class ReportResponseHandler implements ResponseListener {
    final ReportHelper presenter;

    ReportResponseHandler(ReportHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String message = json.optString("message");
            String code = json.optString("code");
            // optString gives "" for a missing key, so a reply with no "code" counts as an error;
            // only "0" counts as success.
            if (!"0".equals(code)) {
                presenter.callback.onReportError(message);
            } else {
                presenter.callback.onReportSuccess();
            }
        } catch (Exception e) {
            // A reply that cannot be parsed becomes an error with an empty message.
            if (presenter.callback != null) {
                presenter.callback.onReportError("");
            }
        }
    }
}
