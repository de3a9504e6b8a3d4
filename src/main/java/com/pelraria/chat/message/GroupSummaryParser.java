/*
 * Extracts a group's name, member count and head image from a "200" response and passes them, as a
 * GroupChatRoomInfo, to the CompleteCallback. The callback always runs, receiving null when the
 * code differs, data is not an object or the body fails to parse; parse failures are also reported
 * with the raw response.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.callback.CompleteCallback;

import org.json.JSONObject;

final class GroupSummaryParser implements ResponseListener {
    final CompleteCallback callback;

    GroupSummaryParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        GroupChatRoomInfo groupInfo = null;
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONObject objectJson = json.optJSONObject("data");
                if (objectJson != null) {
                    // Only these three fields are set; the rest keep GroupChatRoomInfo's starting
                    // values.
                    groupInfo = new GroupChatRoomInfo();
                    groupInfo.setGroupName(objectJson.optString("groupName"));
                    groupInfo.setMemberNum(objectJson.optString("memberNum"));
                    groupInfo.setGroupHeadImg(objectJson.optString("groupHeadImg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReportSender.sendInviteMessageReport(12, "im_group_get_list_error", e.getMessage(), success);
        }
        this.callback.onComplete(groupInfo);
    }
}
