/*
 * Interprets the task-completion response. A code of "0" gives the caller the fixed value 2. Every
 * other outcome calls onError with -1 and the server message, then sends a failure report with the
 * request params and the raw response.
 */
package com.pelraria.live.task.net;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class TaskCompleteCallback implements ResponseListener {
    final RequestCallback callback;
    final Map params;

    TaskCompleteCallback(RequestCallback requestCallback, Map map) {
        this.callback = requestCallback;
        this.params = map;
    }

    @Override
    public void onSuccess(String response) {
        // Stays empty when the response is blank or unparseable, so both onError and the report
        // then carry an empty message.
        String message = "";
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                String code = json.optString("code");
                message = json.optString("message");
                if ("0".equals(code)) {
                    RequestCallback requestCallback = this.callback;
                    if (requestCallback != null) {
                        // Nothing in the response beyond code and message is read.
                        requestCallback.onSuccess(2);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestCallback requestCallback2 = this.callback;
        if (requestCallback2 != null) {
            requestCallback2.onError(-1, message);
        }
        String detail = "params:" + JsonUtils.toJson(this.params) + ", result:" + response;
        ReportSender.sendInviteMessageReport(31, "sub_type_complete_task", message, detail);
    }
}
