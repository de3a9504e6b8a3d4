/*
 * Handles the handlePriorityApi reply for FamilyApi.updateMemberPriority. On code "200" it passes
 * the parsed member to onMemberLoaded; otherwise it passes the message and code to onMemberFailed.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.family.callback.FamilyMemberCallback;

import org.json.JSONObject;

final class FamilyMemberHandler implements ResponseListener {
    final FamilyMemberCallback callback;

    FamilyMemberHandler(FamilyMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        String errMsg = "网络异常!";
        String code = "";
        try {
            JSONObject result = new JSONObject(data);
            code = result.optString("code");
            // msg is read before the code check, so a non-200 reply reports the server's text. The
            // fallback text and an empty code remain only when the body is not valid JSON.
            errMsg = result.optString("msg");
            if ("200".equals(code)) {
                FamilyMemberInfo bean = null;
                // A "200" reply without "data" still counts as success and delivers a null bean.
                if (result.has("data")) {
                    JSONObject json = result.optJSONObject("data");
                    bean = FamilyApi.parseMemberInfo(json);

                }
                if (callback != null) {
                    callback.onMemberLoaded(bean);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onMemberFailed(errMsg, code);
        }
    }
}
