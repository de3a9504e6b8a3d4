/*
 * Handles the leave reply only by checking that it parses as JSON. The code is not read, and a
 * parse failure is logged and reported with the raw reply.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

final class LeaveGroupCallback implements ResponseListener {
    LeaveGroupCallback() {
    }

    @Override
    public void onSuccess(String json) {
        try {
            new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            ReportSender.sendInviteMessageReport(12, "im_group_leave_error", e.getMessage(), json);
        }
    }
}
