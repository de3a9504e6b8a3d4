/*
 * Turns a server reply into the account id for an invite code, read from data.accid only when the
 * numeric code is 0. A blank result calls onError(-1, "") and sends a report that carries the raw
 * reply. A blank result comes from a non-zero code, missing data or unparsable JSON. Otherwise
 * onSuccess receives the id.
 */
package com.pelraria.chat.message;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class InviteAccIdCallback implements ResponseListener {
    final RequestCallback callback;

    InviteAccIdCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String json) {
        String accId = null;
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.optInt("code") == 0) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    accId = optJSONObject.optString("accid");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // accId stays null when parsing threw, so a malformed reply also takes the failure branch
        // and is reported.
        if (StringUtils2.isBlank(accId)) {
            if (this.callback != null) {
                this.callback.onError(-1, "");
            }
            ReportSender.sendReportWithContent(11, -1, "根据邀请码获取accId失败", json);
        } else {
            if (this.callback != null) {
                this.callback.onSuccess(accId);
            }
        }
    }
}
