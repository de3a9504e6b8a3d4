/*
 * Builds a list of GroupChatRoomInfo from a response whose code is "200" and always hands it to
 * the CompleteCallback. Parse failures are printed and reported through ReportSender together with
 * the raw response, and the list gathered so far is still delivered.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.callback.CompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupChatRoomListParser implements ResponseListener {
    final CompleteCallback callback;

    GroupChatRoomListParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        // Allocated up front so a non-"200" code or a failure still produces a list, empty or
        // partial.
        List<GroupChatRoomInfo> groupList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONArray dataArray = json.optJSONArray("data");
                // A missing data array or a non-object element throws inside the try and is
                // handled like any other parse failure.
                for (int i = 0; i < dataArray.length(); i++) {
                    GroupChatRoomInfo groupInfo = new GroupChatRoomInfo();
                    JSONObject objectJson = dataArray.optJSONObject(i);
                    groupInfo.setNotice(objectJson.optString("notice"));
                    groupInfo.setFullGroupName(objectJson.optString("fullGroupName"));
                    groupInfo.setGroupId(objectJson.optString("groupId"));
                    groupInfo.setGroupName(objectJson.optString("groupName"));
                    groupInfo.setId(objectJson.optString("id"));
                    groupInfo.setMemberNum(objectJson.optString("memberNum"));
                    groupInfo.setGroupHeadImg(objectJson.optString("groupHeadImg"));
                    groupList.add(groupInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Passes 12 and the im_group_get_list_error tag as they stand, plus the exception
            // message and the raw body.
            ReportSender.sendInviteMessageReport(12, "im_group_get_list_error", e.getMessage(), success);
        }
        this.callback.onComplete(groupList);
    }
}
