/*
 * Handles the join reply from GroupApi.joinGroupWithType. On a "200" code with data, it stores the
 * user's freshness flag on the account and passes the room's notices, top message, role and type
 * fields to the listener. A non-"200" code goes to onError with the server message. A parse
 * failure gives onError -1 and sends an error report with the raw reply.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.callback2.ImResultCallback;
import com.xyz.qingtian.R;

import org.json.JSONObject;

final class JoinGroupCallback implements ResponseListener {
    final ImResultCallback listener;

    JoinGroupCallback(ImResultCallback imResultCallback) {
        listener = imResultCallback;
    }

    @Override
    public void onSuccess(String json) {
        ResourceUtils.getResourceString(R.string.im_chat_room_notice);
        try {
            JSONObject response = new JSONObject(json);
            String code = response.optString("code");
            // A "200" reply without a data object reaches neither onResult nor onError.
            if (TextUtils.equals("200", code)) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    String family_notice = data.optString("familyNotice");
                    String jump_url = data.optString("jumpUrl");
                    String chatNotice = data.optString("notice");
                    JSONObject currentTopMessage = data.optJSONObject("currentTopMessage");
                    String isManager = data.optString("isManager");
                    boolean isJoined = data.optBoolean("isMember");
                    String familyType = data.optString("familyType");
                    String isPublicChat = data.optString("isPublicChat");
                    boolean new_member = data.optBoolean("userIsFresh");
                    // The flag is stored as "1" or "0" before the listener runs, even when no
                    // listener was given; a missing userIsFresh counts as false and stores "0".
                    AccountManager.getInstance(AppGlobals.getContext()).setFresh(new_member ? "1" : "0");
                    if (listener != null) {
                        listener.onResult(family_notice, jump_url, chatNotice, currentTopMessage, isManager, isJoined, familyType, isPublicChat);
                    }
                }
            } else if (listener != null) {
                listener.onError(StringUtils2.toInt(code), response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(-1, "加入聊天室失败");
            }
            // The report is sent even when no listener was given and carries the exception message
            // and the unparsed json.
            ReportSender.sendInviteMessageReport(12, "im_group_join_error", e.getMessage(), json);
        }
    }
}
