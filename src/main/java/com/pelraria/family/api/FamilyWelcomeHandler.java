/*
 * Handles the reply to a welcome action. On code 200 it calls onOperationDone, may send an admin
 * tip that names the new member, and dispatches event 81 with the member parsed from data;
 * otherwise onOperationFailed receives the response code and message.
 */
package com.pelraria.family.api;

import android.text.TextUtils;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.FamilyOperationCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyWelcomeHandler
        implements ResponseListener {
    final FamilyOperationCallback callback;
    final String userId;
    final String familyId;
    final String nickname;
    final String familyName;
    final String familyNameSuffix;

    FamilyWelcomeHandler(FamilyOperationCallback familyOperationCallback, String familyId, String nickname, String familyName, String userId, String familyNameSuffix) {
        callback = familyOperationCallback;
        this.familyId = familyId;
        this.nickname = nickname;
        this.familyName = familyName;
        this.userId = userId;
        this.familyNameSuffix = familyNameSuffix;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        // Stays empty if the JSON cannot be parsed, so the failure callback then receives an empty
        // code.
        String code = "";
        try {
            JSONObject json = new JSONObject(response);
            code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                // All the success side effects sit inside this check, so when the callback is null
                // a 200 reply sends no tip and no event.
                if (callback != null) {
                    callback.onOperationDone();
                    // Without this inner catch, an exception from the tip or the event would reach
                    // the outer catch, and onOperationFailed would be called after
                    // onOperationDone.
                    try {
                        if (TextUtils.equals(familyId, "1")) {
                            String pushContent = "[\u5F69\u5E26] \u6B22\u8FCE\u6211\u4EEC\u5BB6\u65CF\u65B0\u6210\u5458#" + nickname + "#\uFF0C\u6709\u4F60\u66F4\u7CBE\u5F69\uFF0C#\u70B9\u51FB\u6B22\u8FCE#";
                            MessageSender.sendAdminTip(familyName, userId, familyNameSuffix, nickname, pushContent);
                        }
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                            EventDispatcher.getInstance().sendEventWithData(81, FamilyApi.parseMemberInfo(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onOperationFailed(code, msg);
    }
}
