/*
 * Response listener for ReportClient's log uploads; it keeps the client and does nothing on
 * success.
 */
package com.pelraria.im.report;

import com.pelraria.net.ResponseListener;

class ReportCallback implements ResponseListener {
    final ReportClient client;

    ReportCallback(ReportClient reportClient) {
        client = reportClient;
    }

    @Override
    public void onSuccess(String msg) {
    }
}
