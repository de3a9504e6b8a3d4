/*
 * Parses a single group from a response and passes it to the CompleteCallback only when the code
 * is "200" and data is an object. A non-"200" code shows the response's msg through
 * UserErrorToaster and a parse failure is printed and reported; in those cases, and when data is
 * missing, the callback is not called.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

final class GroupChatRoomParser implements ResponseListener {
    final CompleteCallback callback;

    GroupChatRoomParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONObject objectJson = json.optJSONObject("data");
                if (objectJson != null) {
                    // notice is not read here, so it keeps whatever value a new GroupChatRoomInfo
                    // starts with.
                    GroupChatRoomInfo groupInfo = new GroupChatRoomInfo();
                    groupInfo.setFullGroupName(objectJson.optString("fullGroupName"));
                    groupInfo.setGroupId(objectJson.optString("groupId"));
                    groupInfo.setGroupName(objectJson.optString("groupName"));
                    groupInfo.setId(objectJson.optString("id"));
                    groupInfo.setMemberNum(objectJson.optString("memberNum"));
                    groupInfo.setGroupHeadImg(objectJson.optString("groupHeadImg"));
                    this.callback.onComplete(groupInfo);
                }
            } else {
                UserErrorToaster.showErrorMessage(json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The report reuses the list error tag and includes the raw response.
            ReportSender.sendInviteMessageReport(12, "im_group_get_list_error", e.getMessage(), success);
        }
    }
}
